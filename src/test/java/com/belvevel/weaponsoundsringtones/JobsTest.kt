package com.belvevel.weaponsoundsringtones

import androidx.fragment.app.DialogFragment
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.views.activities.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    @Before
    fun setUp() = AppRun.prepare()

    @Test
    fun loadingReachesPolicyThenHome() {
        val loading = AppRun.launch()
        AppRun.waitFor { LocalData.getInstance(loading).currentApp != null }
        assertEquals(58, LocalData.getInstance(loading).currentItems.size)
        AppRun.idleFor(1000)
        val policy = loading.supportFragmentManager.findFragmentByTag("POLICY_FRAGMENT") as DialogFragment
        policy.requireView().findViewById<android.view.View>(R.id.agreeButton).performClick()
        AppRun.idleFor(5000)
        assertTrue(LocalData.getInstance(loading).isPolicyAccepted)
        val home = AppRun.follow(loading, HomeActivity::class.java)
        assertTrue(home != null)
    }
}
