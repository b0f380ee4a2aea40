/*
 * List adapter that shows each suggested login in its own row, backed by the list given to the
 * constructor.
 */
package com.taldetor.android.api.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class LoginNameAdapter extends ArrayAdapter {
    final UserLoginNameEditActivity activity;

public LoginNameAdapter(UserLoginNameEditActivity activity, Context context, int resource, List foundUsers) {
        super(context, resource, foundUsers);
        this.activity = activity;
    }

    @Override
    public boolean hasStableIds(){
        return(true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; the item is cast to CharSequence, so the backing list must
        // hold strings or other character sequences.
        View row = activity.getLayoutInflater().inflate(2130903219, null);
        CharSequence login = (CharSequence) this.getItem(position);
        TextView nameHolder = (TextView) row.findViewById(2131428380);
        nameHolder.setText(login);
        return row;
    }
}
