// Stand-in for the fragment page adapter of the maker's com.cy.tablayoutniubility library.
package com.cy.tablayoutniubility;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages that are fragments, one per item, with a tab for each item (shown by a TabMediator). */
public abstract class FragmentTabAdapter<T> extends FragmentPagerAdapter implements TabAdapter.Tabs<T> {
    private final List<T> data = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public abstract Fragment createFragment(int position, T item);

    public void setData(List<? extends T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position, data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
