// Stand-in for the Qiyu customer-service SDK (not served): a plain message list screen; messages are only added locally.
package com.qiyukf.unicorn.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceMessageFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_SOURCE = "sourceTitle";
    private static final String ARG_GROUP = "groupId";

    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * The source title and group id go into the arguments but nothing here reads them back, and no
     * consultation is opened; the SDK's own fragment connects to customer service and uses the
     * source to route it.
     */
    public static ServiceMessageFragment newInstance(String title, String sourceTitle, long groupId) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SOURCE, sourceTitle);
        args.putLong(ARG_GROUP, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(requireContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(getArguments() == null ? null : getArguments().getString(ARG_TITLE));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, messages);
        list.setAdapter(adapter);
        TextView empty = new TextView(requireContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("No messages");
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /** Appends a message to the list (locally; nothing is sent). */
    public void addMessage(String message) {
        messages.add(message);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public List<String> getMessages() {
        return messages;
    }
}
