/*
 * Routes a click to one of musicplayactivity's bridge handlers, chosen by mode: 0 for back, 1 for
 * play/pause and 2 for repeat. Any other mode ignores the click, and target is cast only inside
 * those three cases.
 */
package com.britedex.babyku;

import android.view.View;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ModeClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // For modes 0 to 2, target must be a musicplayactivity, or the cast throws
        // ClassCastException.
        switch(mode){
            case 0:musicplayactivity.bridgeBackClick((musicplayactivity)target,v);break;
            case 1:musicplayactivity.bridgePlayPauseClick((musicplayactivity)target,v);break;
            case 2:musicplayactivity.bridgeRepeatClick((musicplayactivity)target,v);break;
        }
    }
}
