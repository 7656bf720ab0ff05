/*
 * Shows one ringtone picked from the locally stored current item list and plays it with a
 * MediaPlayer whose position drives a seek bar through a self-rescheduling main-thread runnable.
 * Each action button stores an action code in currentAction and calls onSetRingtoneAction. That
 * method checks permissions, saves the sound through DetailRingtoneHelper, then shows a toast,
 * shares the file, sets a system sound, or opens a contact picker. Permission results and the four
 * activity-result launchers re-enter that same path, so currentAction must still hold the tapped
 * action when they return. Before leaving for another screen the code sets the lifecycle
 * listener's exit status to true, and every launcher callback sets it back to false.
 */
package com.belvevel.weaponsoundsringtones.views.activities.detail

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.ContactsContract
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.belvevel.weaponsoundsringtones.R
import com.belvevel.weaponsoundsringtones.application.EFilmtekaApplication
import com.belvevel.weaponsoundsringtones.application.EFilmtekaKeys
import com.belvevel.weaponsoundsringtones.databinding.DetailRingtoneActivityBinding
import com.belvevel.weaponsoundsringtones.server.data.local.LocalData
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem
import com.belvevel.weaponsoundsringtones.utils.AdsUtil
import com.belvevel.weaponsoundsringtones.utils.formatDuration
import com.belvevel.weaponsoundsringtones.utils.hasReadContactPermission
import com.belvevel.weaponsoundsringtones.utils.hasSettingsPermission
import com.belvevel.weaponsoundsringtones.utils.hasWriteContactPermission
import com.belvevel.weaponsoundsringtones.utils.hasWritePermission
import com.belvevel.weaponsoundsringtones.utils.requestWritePermission
import com.belvevel.weaponsoundsringtones.utils.setSafeClickListener

class DetailRingtoneActivity : AppCompatActivity() {

    private var _binding: DetailRingtoneActivityBinding? = null
    /**
     * Throws once onDestroy has nulled _binding, so nothing that reads it may run after that
     * point, including the runnable.
     */
    private val binding get() = _binding!!

    private lateinit var ringtoneItem: RingtoneItem
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * Refresh interval in milliseconds for the seek bar runnable.
     */
    private val delay: Long = 100
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so it keeps updating until handler.removeCallbacks removes it
     * in pause, completion or onDestroy.
     */
    private val runnable = object : Runnable {
        override fun run() {
            binding.ringtonePlaySeekBar.progress = mediaPlayer.currentPosition

            handler.postDelayed(this, delay)
        }
    }

    // Permissions
    val PERMISSION_WRITE = 7
    /**
     * PERMISSION_WRITE is used for the storage permission alone and PERMISSION_MULTIPLE for the
     * storage and contact permissions asked together; onRequestPermissionsResult tells the two
     * requests apart by these codes.
     */
    val PERMISSION_MULTIPLE = 8

    // Data
    private var currentAction = -1

    // Activities launchers
    private val shareRingtoneResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The share result carries nothing used here; returning only clears the exit status.
        EFilmtekaApplication.lifecycleListener.updateExitStatus(false)
    }

    /**
     * A cancelled pick gives a null result intent, which shows the error toast; otherwise the
     * picked contact Uri goes to the helper.
     */
    private val pickContactResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EFilmtekaApplication.lifecycleListener.updateExitStatus(false)

        val data = it.data

        if (data != null)
            DetailRingtoneHelper.updateContactRingtone(this, ringtoneItem, data.data)
        else
            Toast.makeText(this, this.getString(R.string.detail_ringtone_contact_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Returns from this app's details settings screen, where the user may have granted contact
     * access by hand, so both contact permissions are checked again here.
     */
    private val agendaActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EFilmtekaApplication.lifecycleListener.updateExitStatus(false)

        if (hasReadContactPermission(this) && hasWriteContactPermission(this))
            onContactPermissionGranted()
        else
            Toast.makeText(this, this.getString(R.string.detail_ringtone_permission_multiple_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Returns from the write-settings screen; the pending currentAction is applied only if that
     * permission is now granted.
     */
    private val settingsActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EFilmtekaApplication.lifecycleListener.updateExitStatus(false)

        if (hasSettingsPermission(this))
            DetailRingtoneHelper.updateRingtone(this, currentAction, ringtoneItem)
        else
            Toast.makeText(this, this.getString(R.string.detail_ringtone_permission_error), Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DetailRingtoneActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EFilmtekaApplication.lifecycleListener.attachActivity(this)

        // Load ads
        AdsUtil.loadBanner(this, binding.bannerLayout, LocalData.getInstance(this).getCurrentApp().ads.banner)

        // Get data
        val ringtoneList = LocalData.getInstance(this).getCurrentItems()
        // Falls back to -1 when the extra is absent.
        val selectedRingtoneId = intent.getIntExtra(EFilmtekaKeys.EXTRA_RINGTONE_ID, -1)
        // Throws if the list is null; an unknown or missing id gives no match and closes the screen.
        val ringtone = ringtoneList!!.firstOrNull { it.ringtoneId == selectedRingtoneId }

        // finish alone does not stop onCreate, so the return keeps loadHeader and loadRingtone
        // from reading an uninitialized ringtoneItem.
        ringtone?.let {
            ringtoneItem = it
        } ?: kotlin.run {
            finish()
            return
        }

        loadHeader()
        loadRingtone()
    }

    /**
     * Callbacks are removed before _binding is cleared so a pending runnable cannot read the
     * nulled binding.
     */
    override fun onDestroy() {
        super.onDestroy()

        // There is no player when the screen closed before one was prepared.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.stop()
            mediaPlayer.release()
        }
        handler.removeCallbacks(runnable)

        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, whatever super returns; only the home button
        // does anything.
        super.onOptionsItemSelected(item)

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // all is true on an empty array, so an empty grantResults is treated as granted.
        val isPermissionGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }

        if (isPermissionGranted) {
            // Re-runs the same pending action now that storage access exists.
            if (requestCode == PERMISSION_WRITE)
                onSetRingtoneAction()
            else if (requestCode == PERMISSION_MULTIPLE)
                onContactPermissionGranted()
        } else {
            if (requestCode == PERMISSION_WRITE) {
                Toast.makeText(this, this.getString(R.string.detail_ringtone_permission_error), Toast.LENGTH_LONG).show()
            }
            else if (requestCode == PERMISSION_MULTIPLE) {
                // Each contact denial is counted. With a count of 2, the next tap skips the dialog
                // and opens app settings: first denial gives 1, second gives 2, third tap goes to
                // settings.
                LocalData.getInstance(this).incrementAgendaPermissionDeniedCount()

                Toast.makeText(this, this.getString(R.string.detail_ringtone_permission_multiple_error), Toast.LENGTH_LONG).show()
            }
        }
    }

    // Functions

    private fun loadHeader() {
        // The up arrow enabled here is handled by the android.R.id.home branch of
        // onOptionsItemSelected.
        setSupportActionBar(binding.detailToolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Listeners
        binding.likeImageView.setSafeClickListener {
            updateIsRingtoneFavorite()
        }
        binding.saveImageView.setSafeClickListener {
            // Save and share both take the non-contact branch of onSetRingtoneAction: storage
            // permission, then save the file.
            currentAction = DetailRingtoneHelper.ACTION_SAVE
            onSetRingtoneAction()
        }
        binding.shareImageView.setSafeClickListener {
            currentAction = DetailRingtoneHelper.ACTION_SHARE
            onSetRingtoneAction()
        }
    }

    private fun loadRingtone() {
        // Load data
        binding.ringtoneNameTextView.text = ringtoneItem.ringtoneName
        // The icon mirrors the stored favorite flag; updateIsRingtoneFavorite keeps it in step
        // afterwards.
        binding.likeImageView.setImageResource(
            if (ringtoneItem.isRingtoneFavorite)
                R.drawable.baseline_favorite_24
            else
                R.drawable.baseline_favorite_border_24
        )

        // Init value listeners
        binding.updateRingtoneLayout.setSafeClickListener {
            currentAction = DetailRingtoneHelper.ACTION_CALL
            onSetRingtoneAction()
        }
        binding.updateAlarmLayout.setSafeClickListener {
            currentAction = DetailRingtoneHelper.ACTION_ALARM
            onSetRingtoneAction()
        }
        binding.updateNotificationLayout.setSafeClickListener {
            currentAction = DetailRingtoneHelper.ACTION_NOTIFICATION
            onSetRingtoneAction()
        }
        binding.updateContactLayout.setSafeClickListener {
            currentAction = DetailRingtoneHelper.ACTION_CONTACT
            onSetRingtoneAction()
        }

        // Duration
        val ringtoneDuration = ringtoneItem.ringtoneDuration

        // A duration of -1 marks an unknown length, so the duration row is hidden.
        if (ringtoneDuration != -1) {
            // Duration is in seconds, shown as mm:ss.
            binding.durationEnd.text = formatDuration(ringtoneDuration)
            binding.durationLayout.visibility = View.VISIBLE
        } else {
            binding.durationLayout.visibility = View.GONE
        }

        // Init media player
        mediaPlayer = MediaPlayer().also {
            // prepare is synchronous, so mediaPlayer.duration is ready for the seek bar below.
            try {
                it.setDataSource(this, Uri.parse("android.resource://$packageName/${ringtoneItem.ringtoneSound}"))
                it.prepare()
            } catch (e: Exception) {
                e.printStackTrace()

                // The return leaves loadRingtone, not just the lambda, so mediaPlayer stays
                // uninitialized and no player listeners are attached; onDestroy checks
                // isInitialized for this case.
                it.release()
                finish()
                return
            }
        }

        // The bar's range and the player position are both in milliseconds, so currentPosition can
        // be copied straight into progress.
        binding.ringtonePlaySeekBar.max = mediaPlayer.duration

        // Only resets the icon and stops the refresh; the player stays completed, and the next
        // start plays from the beginning.
        mediaPlayer.setOnCompletionListener {
            stopRingtone()
        }
        binding.playImageView.setSafeClickListener {
            playRingtone()
        }
        binding.forwardImageView.setOnClickListener {
            // Steps one second forward. The bar is moved directly so it updates even while paused:
            // at 4500 ms, both the player and the bar move to 5500.
            mediaPlayer.seekTo(mediaPlayer.currentPosition + 1000)
            binding.ringtonePlaySeekBar.progress += 1000
        }
        binding.replayImageView.setOnClickListener {
            mediaPlayer.seekTo(mediaPlayer.currentPosition - 1000)
            binding.ringtonePlaySeekBar.progress -= 1000
        }

        binding.ringtonePlaySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by the runnable or the skip buttons is not from the user, so it is
                // not fed back into seekTo.
                if (fromUser)
                    mediaPlayer.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // pass
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // pass
            }
        })
    }

    private fun playRingtone() {
        // One button toggles between start and pause, swapping the icon to match.
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
            binding.playImageView.setImageResource(R.drawable.baseline_pause_circle_outline_24)

            // Shows the current position at once rather than waiting for the first runnable tick.
            Handler(Looper.getMainLooper()).post { binding.ringtonePlaySeekBar.progress = mediaPlayer.currentPosition }

            // Called on the main thread, runOnUiThread runs the runnable immediately, and the
            // runnable then reposts itself every delay milliseconds.
            runOnUiThread(runnable)
            handler.postDelayed(runnable, delay)
        }
        else {
            mediaPlayer.pause()
            binding.playImageView.setImageResource(R.drawable.baseline_play_circle_outline_24)

            // Pausing stops the refresh so the bar holds the paused position.
            handler.removeCallbacks(runnable)
        }
    }

    /**
     * Runs from the completion listener; the player needs no call because playback has already
     * ended.
     */
    private fun stopRingtone() {
        binding.playImageView.setImageResource(R.drawable.baseline_play_circle_outline_24)

        handler.removeCallbacks(runnable)
    }

    private fun updateIsRingtoneFavorite() {
        ringtoneItem.isRingtoneFavorite = !ringtoneItem.isRingtoneFavorite

        // The toggled item is written back through LocalData so the change persists beyond this
        // screen.
        LocalData.getInstance(this).updateCurrentItem(ringtoneItem)

        binding.likeImageView.setImageResource(if (ringtoneItem.isRingtoneFavorite) R.drawable.baseline_favorite_24 else R.drawable.baseline_favorite_border_24)
    }

    private fun onSetRingtoneAction() {
        // Assigning to a contact needs storage plus read and write contacts; only the missing ones
        // are collected for the request.
        if (currentAction == DetailRingtoneHelper.ACTION_CONTACT) {
            val hasWritePermission = hasWritePermission(this)
            val hasReadContactPermission = hasReadContactPermission(this)
            val hasWriteContactPermission = hasWriteContactPermission(this)
            var permissions = arrayOf<String>()

            if (!hasWritePermission)
                // plus returns a new array, hence the reassignment each time.
                permissions = permissions.plus(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (!hasReadContactPermission)
                permissions = permissions.plus(Manifest.permission.READ_CONTACTS)
            if (!hasWriteContactPermission)
                permissions = permissions.plus(Manifest.permission.WRITE_CONTACTS)

            if (permissions.isEmpty()) {
                onContactPermissionGranted()
            } else {
                val deniedCount = LocalData.getInstance(this).getAgendaPermissionDeniedCount()
                // After two recorded denials the system dialog is not shown again; the user is
                // sent to this app's settings page, and agendaActivityLauncher rechecks on return.
                if (deniedCount >= 2) {
                    EFilmtekaApplication.lifecycleListener.updateExitStatus(true)

                    Toast.makeText(this, this.getString(R.string.detail_ringtone_permission_toast), Toast.LENGTH_LONG).show()

                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)

                    agendaActivityLauncher.launch(intent)
                } else {
                    // The answer arrives in onRequestPermissionsResult under PERMISSION_MULTIPLE.
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_MULTIPLE)
                }
            }
        }
        else {
            // Save, share, call, alarm and notification all first copy the sound to external
            // storage, which needs the write permission.
            if (hasWritePermission(this)) {
                if (DetailRingtoneHelper.saveRingtoneInExternalStorage(this, ringtoneItem))
                    onRingtoneSavedSuccessful()
                else
                    onRingtoneSavedError()
            }
            else
                requestWritePermission(this, PERMISSION_WRITE)
        }
    }

    private fun onContactPermissionGranted() {
        // The file must be saved before a contact can be given it; only then is the picker opened.
        if (DetailRingtoneHelper.saveRingtoneInExternalStorage(this, ringtoneItem)) {
            EFilmtekaApplication.lifecycleListener.updateExitStatus(true)

            try {
                // If launching the generic contact picker throws, a picker over phone numbers is
                // tried instead.
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = ContactsContract.Contacts.CONTENT_TYPE

                pickContactResultLauncher.launch(intent)
            } catch (e: Exception) {
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)

                pickContactResultLauncher.launch(intent)
            }
        }
        else
            onRingtoneSavedError()
    }

    // Common
    private fun onRingtoneSavedSuccessful() {
        // Dispatches on the action that led to the successful save.
        if (currentAction == DetailRingtoneHelper.ACTION_SAVE) {
            Toast.makeText(
                this,
                this.getString(R.string.detail_ringtone_save_successful, "${ringtoneItem.ringtoneSavePath}${ringtoneItem.ringtoneSaveName}"),
                Toast.LENGTH_LONG
            ).show()
        }
        else if (currentAction == DetailRingtoneHelper.ACTION_SHARE) {
            shareRingtone()
        }
        else {
            // Call, alarm and notification land here. Setting a system sound needs WRITE_SETTINGS;
            // without it the settings screen is opened, and settingsActivityLauncher finishes the
            // action on return.
            DetailRingtoneHelper.removeRingtoneFromList(this, ringtoneItem)

            if (hasSettingsPermission(this))
                DetailRingtoneHelper.updateRingtone(this, currentAction, ringtoneItem)
            else
                requestSettingsPermission()
        }
    }

    private fun onRingtoneSavedError() {
        Toast.makeText(this, this.getString(R.string.detail_ringtone_save_error), Toast.LENGTH_LONG).show()
    }

    // Utils
    private fun shareRingtone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                method.invoke(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "audio/*"
            // From Q on, the share uses the Uri stored in DetailRingtoneHelper.currentUri by the
            // save step; older versions build a file Uri from the save path and name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                intent.putExtra(Intent.EXTRA_STREAM, DetailRingtoneHelper.currentUri)
            else
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://${ringtoneItem.ringtoneSavePath}${ringtoneItem.ringtoneSaveName}"))

            EFilmtekaApplication.lifecycleListener.updateExitStatus(true)
            shareRingtoneResultLauncher.launch(intent)
        } catch (e: Exception) {
            // Any exception while launching the share, including no app to handle it, shows an
            // error toast.
            Toast.makeText(this, this.getString(R.string.detail_ringtone_share_error), Toast.LENGTH_LONG).show()
        }
    }

    private fun requestSettingsPermission() {
        // The package Uri opens the write-settings toggle for this app rather than the general
        // list.
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:$packageName")

        try {
            EFilmtekaApplication.lifecycleListener.updateExitStatus(true)
            settingsActivityLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(this, this.getString(R.string.detail_ringtone_generic_error), Toast.LENGTH_LONG).show()
        }
    }
}
