// Stand-in for ViewAnimator's AnimationListener (not served by any registry): the callbacks a step of
// a ViewAnimator calls when it starts and when it ends.
package com.github.florent37.viewanimator;

public class AnimationListener {

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}
