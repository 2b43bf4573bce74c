/*
 * Rx map step that passes its Boolean through unchanged; when the value is true it first runs the
 * account repository's premium backup and blocks until the first emission.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class PremiumBackupMapper implements Function
{
    public static final PremiumBackupMapper INSTANCE = new PremiumBackupMapper();

    public PremiumBackupMapper()
    {
    }

    public Object apply(Object obj)
        throws Exception
    {
        Boolean boolean1 = (Boolean)obj;
        // The unboxing sits outside the try, so a null input throws out of apply, while a failed
        // backup is only logged and true is still emitted.
        if(boolean1.booleanValue())
            try {
                AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.backupPremium().blockingFirst();
            } catch(Exception exception) {
                PurchaseHelper.LOG.error(exception, "Playstore verified success but backup premium failed");
            }
        return boolean1;
    }
}
