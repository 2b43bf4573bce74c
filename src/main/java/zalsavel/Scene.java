/*
 * One scene of a view container. enter replaces the root's children with an inflated layout id or
 * a given view, runs the enter action and records itself as the root's current scene in a view
 * tag. exit runs the exit action only while that tag still points to this scene.
 */
package zalsavel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Scene {
    int layoutId = -1;
    ViewGroup sceneRoot;
    private Context context;
    private View layout;
    private Runnable enterAction;
    private Runnable exitAction;

    public Scene(ViewGroup sceneRoot, View layout) {
        this.sceneRoot = sceneRoot;
        this.layout = layout;
    }

    public final void exit() {
        if ((Scene)this.sceneRoot.getTag(android.support.transition.R.id.transition_current_scene) == this) {
            if (this.exitAction != null) {
                this.exitAction.run();
            }

        }
    }

    public final void enter() {
        // A positive layoutId wins over layout, and with neither one the root keeps its existing
        // children.
        if (this.layoutId > 0 || this.layout != null) {
            this.sceneRoot.removeAllViews();
            if (this.layoutId > 0) {
                LayoutInflater.from(this.sceneRoot.getContext()).inflate(this.layoutId, this.sceneRoot);
            } else {
                this.sceneRoot.addView(this.layout);
            }
        }

        if (this.enterAction != null) {
            this.enterAction.run();
        }

        // The tag is set after the enter action has run, so a later exit on this scene finds a
        // match.
        this.sceneRoot.setTag(android.support.transition.R.id.transition_current_scene, this);
    }
}
