// Stand-in for Nucleus 5 (support-v7): the AppCompatActivity base of the app's presenter
// activities; the app drives its presenters itself and calls no member of this class.
package nucleus5.view;

import android.support.v7.app.AppCompatActivity;

public abstract class NucleusAppCompatActivity<P> extends AppCompatActivity {
}
