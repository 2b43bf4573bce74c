// Stand-in for the Zendesk Support SDK (zendesk.support.guide.HelpCenterActivity): the help center screen. Its
// articles and the request list live on the Zendesk server, which is not reachable here, so the list stays
// empty and the request list does not open.
package zendesk.support.guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class HelpCenterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(android.R.layout.list_content);
    }

    public void showContactUsButton() {
    }

    public void showRequestList() {
    }
}
