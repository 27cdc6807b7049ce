/*
 * Spinner that swaps its drop-down for an AlertDialog of single-choice classify names, read from
 * MyApplication.strClassifyNames split on commas. It first shows only the first name; picking a
 * dialog entry rebuilds the adapter with just that name and stores its index in the static
 * position field. Because position is static, all instances share it, and it preselects the last
 * choice whenever any dialog opens.
 */
package com.evlavik.banma.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.evlavik.banma.R;
import com.evlavik.banma.application.MyApplication;

import java.util.ArrayList;

public class CustomSpinner extends Spinner {
    public static int position = 0;
    ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * Split on commas, so "a,b,c" gives three entries whose indexes match the dialog's rows.
     */
    String[] classifyNames = MyApplication.strClassifyNames.split(",");

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{this.classifyNames[0]});
        setAdapter(adapter);
        setSelection(0);
    }

    @Override
    public boolean performClick() {
        View title = LayoutInflater.from(getContext()).inflate(R.layout.spinnerfrist, null);
        new AlertDialog.Builder(getContext()).setCustomTitle(title).setSingleChoiceItems(this.classifyNames, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing first keeps exactly one entry in the list, so setSelection(0) always
                // shows the latest pick.
                if (!(CustomSpinner.this.selectedItems == null || CustomSpinner.this.selectedItems.size() == 0)) {
                    CustomSpinner.this.selectedItems.clear();
                }
                CustomSpinner.this.selectedItems.add(CustomSpinner.this.classifyNames[which]);
                CustomSpinner.position = which;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(CustomSpinner.this.getContext(), android.R.layout.simple_spinner_item, CustomSpinner.this.selectedItems);
                CustomSpinner.this.setAdapter(adapter);
                CustomSpinner.this.setSelection(0);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", null).show();
        // Returns true without calling super, so the platform's own drop-down never opens.
        return true;
    }
}
