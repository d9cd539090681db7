/*
 * Combines an EditText and a delete icon, both inflated from a layout into this RelativeLayout;
 * tapping the icon clears the field. A text watcher registered in the constructor shows the icon
 * when the field has text and focus, and hides it when the field is empty. The watcher also passes
 * each change to an optional OnTextChangedListener. The remaining public methods pass styling,
 * hint, text, watcher and selection calls through to the inner EditText.
 */
package com.welvitor.jct.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvitor.jct.R;

public class EditTextBlueWithDel extends RelativeLayout {

    EditText editText;
    ImageView delImage;
    boolean frozen = false;
    OnTextChangedListener  textChangedListener;

    public EditTextBlueWithDel(Context context) {
        this(context, null);
    }

    public EditTextBlueWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing attachToRoot as true adds the layout's views as children of this view, so the
        // returned view is this layout and findViewById can reach both children.
        View contentView = inflater.inflate(R.layout.app_editview_blue_with_del, this, true);

        editText = (EditText) contentView.findViewById(R.id.blue_edit_text);
        delImage = (ImageView) contentView.findViewById(R.id.edit_blue_del_image);
        // The icon starts hidden because the field starts empty, and only the text watcher shows
        // it again.
        delImage.setVisibility(GONE);
        delImage.setOnClickListener(clickListener);
        editText.addTextChangedListener(textWatcher);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == delImage.getId()) {
                // Clearing the Editable fires the text watcher with an empty sequence, and the
                // watcher then hides the icon.
                editText.getText().clear();
            }
        }
    };

    public void applyStyle(Drawable background, int textSize, int textColor,
            int hintRes, int inputType) 
    {
        // The text size is read in scaled pixels, and hintRes is a string resource id.
        editText.setBackgroundColor(Color.WHITE);
        editText.setTextColor(textColor);
        editText.setTextSize(textSize);
        editText.setHint(hintRes);
        editText.setInputType(inputType);
    }
    
    public void setEditTextAttribute(int backgroundColor) {
        editText.setBackgroundColor(backgroundColor);
        // Sets 5 pixels of padding on each side of the field.
        editText.setPadding(5, 5, 5, 5);
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // If the field has text but no focus, for example after setText from code, the icon
            // keeps whatever visibility it had.
            if (s.length() > 0) {
                if(editText.isFocused())
                    delImage.setVisibility(VISIBLE);
            }
            else {
                delImage.setVisibility(GONE);
            }
            if(textChangedListener != null){
              // The listener receives this wrapper rather than the inner EditText, along with the
              // start and count of the inserted characters. The number of replaced characters is
              // not passed on.
              textChangedListener.onTextChanged(EditTextBlueWithDel.this,start,count);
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
   
    public void setOnTextChangedListener(OnTextChangedListener textChangedListener){
      this.textChangedListener=textChangedListener;
    }

    public boolean getFocusedState()
    {
        // Reports the focus of the inner field, not of this layout.
        return editText.isFocused();
    }
    
    public void freeze() {
        frozen = true;
    }
    
    public boolean isEmpty() {
        return editText.length() == 0 || "".equals(editText.getText().toString());
    }

    public String getEditTextString() {
        return editText.getText().toString();
    }
    
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        editText.setText(text);
    }
    
    public void addTextWatcher(TextWatcher textWatcher) {
        // A watcher added here runs in addition to the internal one, which keeps controlling the
        // icon.
        editText.addTextChangedListener(textWatcher);
    }
    
    public int getLength() {
        return editText.length();
    }
    public void setEditTextSelection(int position){
    	// EditText throws IndexOutOfBoundsException if position is outside 0 to the current text
    	// length.
    	editText.setSelection(position);
    }
}
