/*
 * Stand-in for com.vicmikhailau.maskededittext.MaskedEditText (MaskedEditText library, not served by
 * any registry): an EditText; the app masks it itself through utils.MaskedEditUtil / MaskEditUtil.
 */
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
