/*
 * Gesture callbacks for WheelScroller. Scroll callbacks are consumed with no action, since
 * WheelScroller handles move events itself; a fling starts a Scroller fling from Y 0 and posts the
 * scroll message that AnimationHandler animates.
 */
package com.evrotia.app.ui.views.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
			final WheelScroller owner;
			
			FlingListener(WheelScroller owner) {
				this.owner = owner;
			}
			
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            	return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                owner.lastScrollY = 0;
                // The velocity is negated because AnimationHandler applies last minus current, so
                // the scroll follows the finger's direction. The Y bounds span the full int range.
                owner.scroller.fling(0, owner.lastScrollY, 0, (int) -velocityY, 0, 0, -0x7fffffff, 0x7fffffff);
                owner.sendAnimationMessage(0); // scroll message
                return true;
            }
        }
