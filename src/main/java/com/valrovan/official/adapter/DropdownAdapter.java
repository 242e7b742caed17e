/*
 * Binds the caller's list of saved accounts to drop-down rows. A row tap selects that user and
 * then asks the listener to finish. The delete button removes the user from the same list, tells
 * the listener, refreshes the rows, and calls addAccount once the list is empty.
 */
package com.valrovan.official.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

import java.util.List;

/** The saved accounts in a drop-down list: pick one, or remove it. */
public class DropdownAdapter extends BaseAdapter {

    /**
     * The caller's own list, not a copy, so deletes here change it too.
     */
    private final List<UserBean> mUsers;
    private final Context mContext;
    private final SelectListener mListener;

    public DropdownAdapter(List<UserBean> users, Context context, SelectListener listener) {
        mUsers = users;
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public UserBean getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after a delete.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ResourcesUtil res = ResourcesUtil.get();
        // A recycled row is reused, and its text and both listeners are set again, so it never
        // keeps an earlier user.
        View view = convertView != null ? convertView
                : View.inflate(mContext, res.getLayout("ln_dropdown_item"), null);
        final UserBean user = mUsers.get(position);
        ((TextView) view.findViewById(res.getId("ln_dropdown_account_txt"))).setText(user.getAccount());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select runs before finish, so the choice is made before the drop-down closes.
                mListener.select(user);
                mListener.finish();
            }
        });
        view.findViewById(res.getId("ln_dropdown_delete_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first element equal to this user, then refreshes.
                mUsers.remove(user);
                mListener.removeAccount(user);
                notifyDataSetChanged();
                // Deleting the last account calls addAccount, so a new account can be entered.
                if (mUsers.isEmpty()) mListener.addAccount();
            }
        });
        return view;
    }

    public interface SelectListener {
        void select(UserBean user);

        void addAccount();

        void removeAccount(UserBean user);

        void finish();
    }
}
