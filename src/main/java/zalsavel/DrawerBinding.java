/*
 * Abstract data binding that exposes the drawer's views as public final fields, so callers reach
 * them without lookups. Subclasses pass in the views that mapBindings has already located. The
 * base always gets one local observable slot, whatever localFieldCount says.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

public abstract class DrawerBinding extends ViewDataBinding {
    public final LinearLayout accountContainer;
    public final View bottomDivider;
    public final ExtraAvatar avatar;
    public final Button manageAccountButton;
    public final ConstraintLayout profileContainer;
    public final RecyclerView recyclerView;
    public final TextView rockText;
    public final View topDivider;
    public final TextView usernameText;
    public final LinearLayout loginContainer;
    public final TextViewBaseBinding syncNoInternetBinding;

    protected DrawerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View topDivider, View bottomDivider, ExtraAvatar avatar, ConstraintLayout profileContainer, RecyclerView recyclerView, LinearLayout loginContainer, Button manageAccountButton, TextViewBaseBinding syncNoInternetBinding, LinearLayout accountContainer, TextView rockText, TextView usernameText) {
        super(bindingComponent, root, 1);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.avatar = avatar;
        this.profileContainer = profileContainer;
        this.recyclerView = recyclerView;
        this.loginContainer = loginContainer;
        this.manageAccountButton = manageAccountButton;
        this.syncNoInternetBinding = syncNoInternetBinding;
        // Links the included binding to this one, so its rebind requests are routed through this
        // parent. It must come after the assignment because it reads the field.
        setContainedBinding(this.syncNoInternetBinding);
        this.accountContainer = accountContainer;
        this.rockText = rockText;
        this.usernameText = usernameText;
    }

}
