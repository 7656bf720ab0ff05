/*
 * Builds one home tab's ringtone list from the items stored in LocalData, choosing the content by
 * the page index passed in its arguments. Index 1 shows the first half of the items, index 2 shows
 * only favourites, and any other index shows all items shuffled under two headers. The favourites
 * tab is rebuilt in onResume, so changes to favourite flags appear when the tab comes back into
 * view.
 */
package com.belvevel.weaponsoundsringtones.views.activities.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.belvevel.weaponsoundsringtones.R
import com.belvevel.weaponsoundsringtones.application.EFilmtekaKeys
import com.belvevel.weaponsoundsringtones.databinding.HomeFragmentBinding
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.server.data.model.items.HeaderItem
import com.belvevel.weaponsoundsringtones.server.data.model.items.ListItem
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem
import java.util.Collections

class HomeFragment : Fragment() {

    private var _binding: HomeFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays null when no arguments were set, and a null position falls into the hot-tab branch.
     */
    private var position: Int? = null
    private lateinit var listAdapter: ItemListAdapter
    private lateinit var listItem: ArrayList<ListItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listItem = arrayListOf()
        if (arguments != null) {
            position = requireArguments().getInt(EFilmtekaKeys.EXTRA_POSITION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemRecyclerView.setHasFixedSize(true)
        // A span count of 1 gives a single-column list.
        binding.itemRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 1)
        // The host activity must implement ItemClickListener, or the cast throws. HomeActivity
        // does.
        listAdapter = ItemListAdapter(requireActivity() as ItemListAdapter.ItemClickListener)

        val localItemList = LocalData.getInstance(requireContext()).currentItems

        when (position) {
            1 -> {
                val title = getString(R.string.home_tab_popular_title)
                listItem.add(HeaderItem(title))
                // Takes the first half, rounded down. With 9 items, indices 0 to 3 are added after
                // the header.
                listItem.addAll(localItemList.subList(0, localItemList.size / 2))
            }

            2 -> {
                val list = arrayListOf<RingtoneItem>()
                for (ringtoneItem in localItemList) {
                    if (ringtoneItem.isRingtoneFavorite)
                        list.add(ringtoneItem)
                }

                val title = getString(R.string.home_tab_favourites_title)
                listItem.add(HeaderItem(title))
                listItem.addAll(list)

                if (list.isEmpty()) {
                    binding.itemRecyclerView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                } else {
                    binding.itemRecyclerView.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE
                }
            }

            else -> {
                listItem.addAll(localItemList)
                // The shuffle runs before any header is inserted, so headers never move.
                Collections.shuffle(listItem)

                val firstTitle = getString(R.string.home_tab_hot_title)
                listItem.add(0, HeaderItem(firstTitle))

                val secondTitle = getString(R.string.home_tab_hot_subtitle)
                // This lands after the first header and four shuffled ringtones. Index 5 is valid
                // only when listItem already holds at least five entries, which means at least
                // four ringtones.
                listItem.add(5, HeaderItem(secondTitle))
            }
        }

        listAdapter.setItemList(listItem)
        binding.itemRecyclerView.adapter = listAdapter
    }

    override fun onResume() {
        super.onResume()
        // Only the favourites tab rebuilds on resume. The same listItem instance is cleared and
        // refilled, and then the adapter is notified.
        if (position == 2) {
            binding.loadingLayout.visibility = View.VISIBLE

            listItem.clear()

            val localItemList = LocalData.getInstance(requireContext()).currentItems

            val list = arrayListOf<RingtoneItem>()
            for (ringtoneItem in localItemList) {
                if (ringtoneItem.isRingtoneFavorite)
                    list.add(ringtoneItem)
            }

            val title = getString(R.string.home_tab_favourites_title)
            listItem.add(HeaderItem(title))
            listItem.addAll(list)

            if (list.isEmpty()) {
                binding.itemRecyclerView.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            } else {
                binding.itemRecyclerView.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
            }

            listAdapter.notifyDataSetChanged()

            // Hides the loading overlay half a second after the rebuild, if the view is still there.
            Handler(Looper.getMainLooper()).postDelayed({ _binding?.loadingLayout?.visibility = View.GONE }, 500)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The empty override keeps the base class implementation from running.
     */
    @Deprecated("We should not use it.")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Do nothing.
    }

    companion object {
        /**
         * Stores the page index in the arguments, where onCreate reads it back.
         */
        fun newInstance(position: Int): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            bundle.putInt(EFilmtekaKeys.EXTRA_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
