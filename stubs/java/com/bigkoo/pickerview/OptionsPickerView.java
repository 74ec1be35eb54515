// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry serves.
// Two linked option lists in a dialog at the bottom of the screen: the second list shows the
// options under the item picked in the first. Confirm calls the listener with both indices.
// Views are built in code.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int contentTextSize = 18;
        private int dividerColor = Color.LTGRAY;
        private int option1;
        private int option2;
        private int bgColor = Color.WHITE;
        private int titleBgColor = Color.LTGRAY;
        private int titleColor = Color.BLACK;
        private int cancelColor = Color.BLUE;
        private int submitColor = Color.BLUE;
        private int textColorCenter = Color.BLACK;
        private boolean centerLabel = true;
        private String label1;
        private String label2;
        private int backgroundId = 0x66000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        // Without a centre label every item carries its level's label.
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /**
         * label3 is dropped here; the library's picker shows it on the third level.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            return this;
        }

        // The colour of the mask behind the picker.
        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final OptionList list1;
    private final OptionList list2;
    private final TextView submit;
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        FrameLayout mask = new FrameLayout(context);
        mask.setBackgroundColor(builder.backgroundId);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        int pad = dp(context, 12);
        TextView cancel = barText(context, "Cancel", builder.cancelColor, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(context, builder.titleText, builder.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        submit = barText(context, "Confirm", builder.submitColor, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (OptionsPickerView.this.builder.listener != null) {
                    // The third index is always 0, because this stub builds only two levels,
                    // whereas the library's setPicker also takes a third list.
                    OptionsPickerView.this.builder.listener.onOptionsSelect(list1.selected, list2.selected, 0, v);
                }
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        lists.setBackgroundColor(builder.bgColor);
        list1 = new OptionList(context, builder.label1);
        list2 = new OptionList(context, builder.label2);
        list1.view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list1.select(position);
                showSecondLevel(0);
            }
        });
        list2.view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list2.select(position);
            }
        });
        lists.addView(list1.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lists.addView(list2.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        panel.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 220)));

        mask.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(mask);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        list1.setItems(options1Items);
        list1.select(builder.option1);
        showSecondLevel(builder.option2);
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    private void showSecondLevel(int selected) {
        if (options2Items == null || list1.selected >= options2Items.size()) {
            list2.setItems(new ArrayList<T>());
            list2.select(0);
        } else {
            list2.setItems(options2Items.get(list1.selected));
            list2.select(selected);
        }
    }

    private static TextView barText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    // One level of options: a ListView whose picked row is drawn in the centre text colour.
    private class OptionList extends BaseAdapter {
        final ListView view;
        final String label;
        List<?> items = new ArrayList<>();
        int selected;

        OptionList(Context context, String label) {
            this.label = label;
            view = new ListView(context);
            view.setDivider(new ColorDrawable(builder.dividerColor));
            view.setDividerHeight(1);
            view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            view.setAdapter(this);
        }

        void setItems(List<?> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        void select(int position) {
            selected = position;
            view.setItemChecked(position, true);
            view.setSelection(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = (TextView) convertView;
            if (text == null) {
                text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                int pad = dp(parent.getContext(), 8);
                text.setPadding(pad, pad, pad, pad);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
            }
            Object item = items.get(position);
            String s = (item instanceof IPickerViewData) ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            if (!builder.centerLabel && label != null) {
                s = s + label;
            }
            text.setText(s);
            text.setTextColor(position == selected ? builder.textColorCenter : Color.GRAY);
            return text;
        }
    }
}
