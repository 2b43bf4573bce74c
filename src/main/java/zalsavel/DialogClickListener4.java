/*
 * On a click of any dialog button, asks the owner for an Intent, calls zzbv.zzlf(), then starts
 * that Intent with the owner's context through IntentLauncher.
 */
package zalsavel;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.ads.internal.zzbv;

final class DialogClickListener4 implements DialogInterface.OnClickListener {
    private final DialogOwner owner;

    DialogClickListener4(DialogOwner dialogOwner) {
        this.owner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = this.owner.buildIntent();
        zzbv.zzlf();
        IntentLauncher.launch(this.owner.context, intent);
    }
}
