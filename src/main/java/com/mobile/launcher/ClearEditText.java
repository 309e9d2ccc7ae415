/*
 * Provides a URL entry field with a clear icon on its right edge. The icon shows only while the
 * field has focus and holds text, and tapping it empties the field. Pressing Go or Enter hides the
 * keyboard and clears the field. If the host is a HostActivity, it then replaces the main
 * container with a web fragment that gets both the typed text and the search URL built from it.
 * setEditText lets outside code change the text only while the user is not editing it.
 */
package com.mobile.launcher;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher, TextView.OnEditorActionListener {

    private Drawable clearIcon;
    private Context context;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Index 2 of the compound drawables is the right-hand one; an existing right drawable is
        // reused, otherwise the default clear icon is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.browser_btn_clear_edit);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so without this the icon
        // would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setImeOptions(EditorInfo.IME_ACTION_GO);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setOnEditorActionListener(this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // A tap counts only when its x lies between the start of the right padding area,
                // which includes the icon, and the inner edge of the plain right padding. For
                // example, width 500, total right padding 60 and right padding 10 accept x in
                // (440, 490).
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // Super still runs so that normal cursor and focus handling happens after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept in a field because onTextChanged and setEditText read it.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        // Passing null removes only the right drawable and keeps the other three.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the IME Go action set in init or a hardware Enter key release; event is
        // null for plain IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            DeviceUtils.hideSoftInput(context, this);
            String url = getText().toString();
            if (!ResourceUtil.isEmpty(url)) {
                // The field is emptied before navigating; empty or blank-free empty input does
                // nothing.
                this.setText("");
               openSearchFragment(url);
            }
        }
        // Returning true consumes every editor action, including the ones ignored above.
        return true;
    }

    private void openSearchFragment(String url) {
        String actualUrl = UrlUtils.buildSearchUrl(getContext(), url);
        // Outside a HostActivity nothing is opened.
        if (HostActivity.class.isAssignableFrom(getContext().getClass())) {
            FragmentTransaction transaction = ((HostActivity) getContext()).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_container, VideoWebFragment.newInstance(url, actualUrl), VideoWebFragment.class.getSimpleName());
            // The back-stack entry lets Back return to the fragment that was shown before.
            transaction.addToBackStack(VideoWebFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    public String getTextContext(){
        return getText().toString();
    }


    public void setEditText(String context){
        // Skipped while focused so that programmatic updates never overwrite what the user is
        // typing.
        if(!hasFocus)
            setText(context);
    }
}
