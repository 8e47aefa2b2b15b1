/*
 * Receives the MdidSdk identifier callback and, when the supplier returns a non-null OAID, stores
 * it in OaidManager's shared static oaid field; otherwise the field keeps its previous value.
 * isSupport is only logged, and exceptions thrown inside the try are logged rather than rethrown.
 */
package com.zeus.core.oaid;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;
import com.zeus.core.utils.LogUtils;

final class OaidListener implements IIdentifierListener {

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        LogUtils.d(OaidManager.TAG, "[MdidSdk OnSupport] isSupport=" + isSupport);
        try {
            if (idSupplier != null && idSupplier.getOAID() != null) {
                OaidManager.oaid = idSupplier.getOAID();

                LogUtils.d(OaidManager.TAG, "[MdidSdk OnSupport success] oaid=" + idSupplier.getOAID());
            } else {
                LogUtils.w(OaidManager.TAG, "[MdidSdk OnSupport failed] idSupplier or oaid is null.");
            }
        } catch (Exception e) {
            LogUtils.w(OaidManager.TAG, "[MdidSdk OnSupport exception] " + e.getMessage());
        }
    }
}
