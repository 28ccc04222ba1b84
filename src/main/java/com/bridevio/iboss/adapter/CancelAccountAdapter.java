/*
 * Fills a list of account-cancellation conditions, one row per model: the app name heads the row
 * and up to six bullet lines list the option names of its sub-items. getView reuses a recycled row
 * when it gets one, keeping the holder in the view's tag. showContext then sets the name, and the
 * visibility and text of the six tip lines, from the model's sub-list. The inflater, the data list
 * and the data-access methods come from the base list adapter.
 */
package com.bridevio.iboss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CancelAccountModel;
import com.bridevio.iboss.entity.CanlcelAccountSubModel;

import java.util.List;
import java.util.Map;

public class CancelAccountAdapter extends BaseListAdapter<CancelAccountModel> {

    /**
     * This override and the ones below it only call the base adapter, so they add no behaviour of
     * their own.
     */
    @Override
    public void setLayoutInflater(LayoutInflater inflater) {
        super.setLayoutInflater(inflater);

    }

    @Override
    public void update(List<CancelAccountModel> date) {
        super.update(date);

    }

    @Override
    public void update(Map<String, CancelAccountModel> date) {
        super.update(date);
    }

    @Override
    public List<CancelAccountModel> getData() {
        return super.getData();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public CancelAccountModel getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated against parent without being attached, since the list attaches
            // the returned view itself. Its holder is stored in the tag so that recycling skips
            // the lookups.
            convertView = inflater.inflate(R.layout.item_cancel_account_condition, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows the previous model's values, so showContext has to set
            // every tip line for this model.
            holder = (ViewHolder) convertView.getTag();
        }

        // position indexes the inherited data list directly, so it must be between zero and the
        // count minus one.
        CancelAccountModel model = data.get(position);
        showContext(holder, model);
        return convertView;
    }

    /**
     * Picks a branch by the number of sub-items. For a count n from zero to six, tips 1 to n are
     * shown with the option name of entries 0 to n−1. Tips n+1 to 6 are set to GONE, so they take
     * no space. For example, three sub-items fill and show tips 1 to 3 and hide tips 4 to 6. The
     * layout has exactly six tip lines, so only counts from zero to six are laid out.
     */
    private void showContext(ViewHolder holder, CancelAccountModel model) {

        holder.tvName.setText(model.app_name);
        // model.data is read without a null check, so each model must carry a list, even if it is
        // empty.
        final List<CanlcelAccountSubModel> subModels = model.data;
        // With no sub-items, only the app name remains visible in the row.
        if (subModels.size() == 0) {
            holder.tvTip1.setVisibility(View.GONE);
            holder.tvTip2.setVisibility(View.GONE);
            holder.tvTip3.setVisibility(View.GONE);
            holder.tvTip4.setVisibility(View.GONE);
            holder.tvTip5.setVisibility(View.GONE);
            holder.tvTip6.setVisibility(View.GONE);
        } else if (subModels.size() == 1) {
            holder.tvTip1.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.GONE);
            holder.tvTip3.setVisibility(View.GONE);
            holder.tvTip4.setVisibility(View.GONE);
            holder.tvTip5.setVisibility(View.GONE);
            holder.tvTip6.setVisibility(View.GONE);
            // Each tip's text is a bullet and a space followed by the option name. Visibility is
            // set in every branch because the row may come from one that had a different count.
            holder.tvTip1.setText("• " + subModels.get(0).option_name);
        } else if (subModels.size() == 2) {
            holder.tvTip1.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip3.setVisibility(View.GONE);
            holder.tvTip4.setVisibility(View.GONE);
            holder.tvTip5.setVisibility(View.GONE);
            holder.tvTip6.setVisibility(View.GONE);
            holder.tvTip1.setText("• " + subModels.get(0).option_name);
            holder.tvTip2.setText("• " + subModels.get(1).option_name);
        } else if (subModels.size() == 3) {
            holder.tvTip1.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip3.setVisibility(View.VISIBLE);
            holder.tvTip4.setVisibility(View.GONE);
            holder.tvTip5.setVisibility(View.GONE);
            holder.tvTip6.setVisibility(View.GONE);
            holder.tvTip1.setText("• " + subModels.get(0).option_name);
            holder.tvTip2.setText("• " + subModels.get(1).option_name);
            holder.tvTip3.setText("• " + subModels.get(2).option_name);
        } else if (subModels.size() == 4) {
            holder.tvTip1.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip3.setVisibility(View.VISIBLE);
            holder.tvTip4.setVisibility(View.VISIBLE);
            holder.tvTip5.setVisibility(View.GONE);
            holder.tvTip6.setVisibility(View.GONE);
            holder.tvTip1.setText("• " + subModels.get(0).option_name);
            holder.tvTip2.setText("• " + subModels.get(1).option_name);
            holder.tvTip3.setText("• " + subModels.get(2).option_name);
            holder.tvTip4.setText("• " + subModels.get(3).option_name);
        } else if (subModels.size() == 5) {
            holder.tvTip1.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip3.setVisibility(View.VISIBLE);
            holder.tvTip4.setVisibility(View.VISIBLE);
            holder.tvTip5.setVisibility(View.VISIBLE);
            holder.tvTip6.setVisibility(View.GONE);
            holder.tvTip1.setText("• " + subModels.get(0).option_name);
            holder.tvTip2.setText("• " + subModels.get(1).option_name);
            holder.tvTip3.setText("• " + subModels.get(2).option_name);
            holder.tvTip4.setText("• " + subModels.get(3).option_name);
            holder.tvTip5.setText("• " + subModels.get(4).option_name);
        } else if (subModels.size() == 6) {
            holder.tvTip1.setVisibility(View.VISIBLE);
            holder.tvTip2.setVisibility(View.VISIBLE);
            holder.tvTip3.setVisibility(View.VISIBLE);
            holder.tvTip4.setVisibility(View.VISIBLE);
            holder.tvTip5.setVisibility(View.VISIBLE);
            holder.tvTip6.setVisibility(View.VISIBLE);
            holder.tvTip1.setText("• " + subModels.get(0).option_name);
            holder.tvTip2.setText("• " + subModels.get(1).option_name);
            holder.tvTip3.setText("• " + subModels.get(2).option_name);
            holder.tvTip4.setText("• " + subModels.get(3).option_name);
            holder.tvTip5.setText("• " + subModels.get(4).option_name);
            holder.tvTip6.setText("• " + subModels.get(5).option_name);
        }
    }

    /**
     * Fields are package-visible because the binding class assigns and clears them directly.
     */
    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTip1)
        TextView tvTip1;
        @BindView(R.id.tvTip2)
        TextView tvTip2;
        @BindView(R.id.tvTip3)
        TextView tvTip3;
        @BindView(R.id.tvTip4)
        TextView tvTip4;
        @BindView(R.id.tvTip5)
        TextView tvTip5;
        @BindView(R.id.tvTip6)
        TextView tvTip6;

        public ViewHolder(View view) {
            // Fills every annotated field from view's children by id in one call.
            ButterKnife.bind(this, view);
        }
    }

}
