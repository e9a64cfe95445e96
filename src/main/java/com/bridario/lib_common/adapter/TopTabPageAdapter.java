/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, with each title taken by
 * the same index from a parallel list.
 */
package com.bridario.lib_common.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TopTabPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public TopTabPageAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        // Only the visible page is resumed and the others stop at started, so onResume marks a
        // page becoming current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Both lists are kept by reference; titles, when given, need at least as many entries as
        // fragments or getPageTitle throws.
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? null : mTitles.get(position);
    }
}
