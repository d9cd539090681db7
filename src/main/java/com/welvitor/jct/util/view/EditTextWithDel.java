/*
 * Combines an EditText and a delete icon, both inflated from a layout into this RelativeLayout.
 * Tapping the icon or calling clearText empties the field. A text watcher shows the icon only
 * while the field both has text and has focus, and hides it after any other change. The remaining
 * methods read the text and length or set the hint and background of the inner field.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvitor.jct.R;

public class EditTextWithDel extends RelativeLayout {

    EditText editText;
    ImageView delImage;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the inflated views become children of this layout, so
        // findViewById on the returned view finds them.
        View contentView = inflater.inflate(R.layout.app_editview_with_del, this, true);

        editText = (EditText) contentView.findViewById(R.id.app_custom_edit_text);
        delImage = (ImageView) contentView.findViewById(R.id.app_custom_edit_del_image);
        delImage.setVisibility(GONE);
        delImage.setOnClickListener(clickListener);
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(focusChangeListener);
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == delImage.getId()) {
                // Clearing fires the text watcher, which hides the icon because the length is now
                // 0.
                editText.getText().clear();
            }

        }
    };

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Both conditions must hold. A change made while the field is unfocused, such as text
            // set from code, hides the icon even when text remains.
            if (s.length() > 0 && editText.isFocused()) {
                delImage.setVisibility(VISIBLE);
            }
            else {
                delImage.setVisibility(GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    
    private OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
           
        }

    };

    public String getEditTextString() {
        return editText.getText().toString();
    }
    
    public void setRoundedBackground() {
        // Replaces the field's current background with a drawable resource.
        editText.setBackgroundResource(R.drawable.rounded_corners_list);
    }
    
    /**
     * The int is a string resource id.
     */
    public void setEditTextHint(int hint) {
        editText.setHint(hint);
    }
    
    public int getEditTextLength() {
        return editText.length();
    }
    
    public void clearText() {
        // Clearing the text triggers the watcher and hides the icon, just as tapping it does.
        editText.getText().clear();
    }
}
