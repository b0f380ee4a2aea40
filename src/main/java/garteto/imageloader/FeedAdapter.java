/*
 * List adapter whose rows come from FeedEntry objects added with addItem. Labels and ids are
 * separate lists, filled by addLabel and addId and indexed on their own rather than by row
 * position. getView inflates a new row on every call and sets the title, info text and icon
 * background from the entry. It also shows a border on the first highlightCount rows, and a
 * highlightCount of -1 turns the border off.
 */
package garteto.imageloader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldetor.android.photo.R;

import java.util.ArrayList;

public class FeedAdapter extends BaseAdapter {

    private Context context = null;
    private ArrayList items = new ArrayList();
    private ArrayList labels = new ArrayList();
    private ArrayList ids = new ArrayList();
    /**
     * -1 disables row highlighting; any other value is the number of leading rows to border.
     */
    private int highlightCount = -1;

    public FeedAdapter(Context context, int highlightCount) {
        this.context = context;
        this.highlightCount = highlightCount;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.adapter_layout, null);

        FeedEntry ve = (FeedEntry) items.get(pos);

        TextView textView = (TextView) listItem.findViewById(R.id.txtTitle);
        textView.setText(ve.getDisplayName());

        textView = (TextView) listItem.findViewById(R.id.txtInfo);
        textView.setText(ve.getLabel());

        ImageView imgView = (ImageView) listItem.findViewById(R.id.imgIcon);
        imgView.setBackgroundDrawable(ve.getIcon());

        // E.g. highlightCount 3 borders positions 0, 1 and 2. Other rows keep the layout's default
        // visibility, since each row is newly inflated.
        if ((highlightCount != -1) && (pos < highlightCount)) {
            RelativeLayout borderView = (RelativeLayout) listItem.findViewById(R.id.imgGallBorder);
            borderView.setVisibility(View.VISIBLE);
        }

        return listItem;
    }

    public void addItem(FeedEntry item) {
        items.add(item);
    }

    public void addLabel(String label) {
        labels.add(label);
    }

    /**
     * Returns null for positions at or past the end of the label list.
     */
    public String getLabel(int position) {
        int length = labels.size();
        if (position >= length)
            return null;

        return (String) labels.get(position);
    }

    /**
     * Returns 0 when no label matches, which cannot be told apart from a match at index 0.
     */
    public int indexOfLabel(String label) {
        int length = labels.size();
        for (int i = 0; i < length; ++i) {
            if (label.equals((String) labels.get(i)))
                return i;
        }

        return 0;
    }

    public void addId(Integer id) {
        ids.add(id);
    }

    /**
     * -1 marks an index outside the id list, autoboxed to Integer.
     */
    public Integer getId(int index) {
        if (index < 0 || index >= ids.size())
            return -1;

        return (Integer) ids.get(index);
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
        // Row ids are just positions.
        return position;
    }

    public void setHighlightCount(int highlightCount) {
        this.highlightCount = highlightCount;
    }

}
