package zalsavel;

final class PremiumBackupMapper implements Function2
{
    public static final PremiumBackupMapper INSTANCE = new PremiumBackupMapper();

    public PremiumBackupMapper()
    {
    }

    public Object apply(Object obj)
        throws Exception
    {
        Boolean boolean1 = (Boolean)obj;
        if(boolean1.booleanValue())
            try {
                AppComponentHolder.instance.appInjector.premiumComponent().premiumManager.backupService().backupPremium();
            } catch(Exception exception) {
                PurchaseHelper.LOG.error(exception, "Playstore verified success but backup premium failed");
            }
        return boolean1;
    }
}
