/*
 * Provides the three home pages to the ViewPager, each one a HomeFragment built with its page
 * index.
 */
package com.belvevel.weaponsoundsringtones.views.activities.home

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        // Must equal the number of tab titles in HomeActivity and the number of cases HomeFragment
        // handles.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return HomeFragment.newInstance(position)
    }
}
