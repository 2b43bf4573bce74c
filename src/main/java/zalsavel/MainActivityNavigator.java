/*
 * Opens MainActivity as the only activity of a fresh task and chooses the subscreen extra by
 * whether a positive manga id was given.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityNavigator implements ActivityNavigator {
    private static MainActivityNavigator INSTANCE = new MainActivityNavigator();

    public static MainActivityNavigator getInstance() {
        return INSTANCE;
    }

    @Override
    public final void openMainActivity(Context context, int mangaId) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a context that is not an activity start it, and CLEAR_TASK removes the
        // task's existing activities first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Zero or negative ids set only subscreen 8; for example, mangaId 42 sends MANGA_ID 42
        // together with subscreen 9.
        if (mangaId <= 0) {
            intent.putExtra("constant_subscreen", 8);
        } else {
            intent.putExtra("MANGA_ID", mangaId);
            intent.putExtra("constant_subscreen", 9);
        }
        context.startActivity(intent);
    }
}
