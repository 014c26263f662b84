/*
 * Stand-in for the avatar crop screen of Tencent's QQ connect SDK (not served): shows the picture
 * named by the PICTURE extra under a square crop frame and, as the SDK does, registers the app's
 * AvatarLayoutListener on its view's layout. Only the public fields that listener reads are kept.
 */
package com.tencent.connect.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.avatar.AvatarLayoutListener;

public class ImageActivity extends Activity {
    /** The extra holding the path of the picture to crop. */
    public static final String PICTURE = "picture";

    /** The screen's root view. */
    public View q;
    /** The crop rect, once laid out. */
    public Rect n;
    /** The crop frame. */
    public Frame g;
    /** The picture being cropped. */
    public c d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d = new c(this);
        d.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(PICTURE)));
        g = new Frame(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(d);
        root.addView(g);
        q = root;
        setContentView(root);
        q.getViewTreeObserver().addOnGlobalLayoutListener(new AvatarLayoutListener(this));
    }

    /** The crop frame: a centred square, a tenth of the shorter side in from each edge. */
    public static final class Frame extends View {
        public Frame(Context context) {
            super(context);
        }

        public Rect a() {
            int side = Math.min(getWidth(), getHeight()) * 4 / 5;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            return new Rect(left, top, left + side, top + side);
        }
    }
}
