// Stand-in for Pinview (com.goodiebag:pinview, not served): a row of one-digit fields holding a PIN/OTP.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Pinview extends LinearLayout {

    // One field per digit of the SMS verification code the app puts here.
    private static final int PIN_LENGTH = 6;

    private final List<EditText> fields = new ArrayList<>();

    // Told when every field holds a digit; fromUser is false while setValue fills the fields.
    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private PinViewEventListener listener;
    private boolean settingValue;

    public Pinview(Context context) {
        this(context, null);
    }

    /**
     * attrs only reaches LinearLayout, so Pinview XML attributes such as pin length are ignored.
     * Six fields are always made, where the library defaults to four.
     */
    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < PIN_LENGTH; i++) {
            addField(context);
        }
    }

    // A typed digit moves the focus to the next field.
    private void addField(Context context) {
        final EditText field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        field.setGravity(Gravity.CENTER);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int index = fields.indexOf(field);
                if (s.length() == 1 && index + 1 < fields.size()) {
                    fields.get(index + 1).requestFocus();
                }
                if (listener != null && !settingValue && getValue().length() == fields.size()) {
                    listener.onDataEntered(Pinview.this, true);
                }
            }
        });
        fields.add(field);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText field : fields) {
            value.append(field.getText().toString());
        }
        return value.toString();
    }

    // Puts one character in each field, from the first; characters beyond the last field are dropped.
    public void setValue(String value) {
        settingValue = true;
        for (int i = 0; i < fields.size(); i++) {
            fields.get(i).setText(value != null && i < value.length() ? String.valueOf(value.charAt(i)) : "");
        }
        settingValue = false;
        if (listener != null && getValue().length() == fields.size()) {
            listener.onDataEntered(this, false);
        }
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }
}
