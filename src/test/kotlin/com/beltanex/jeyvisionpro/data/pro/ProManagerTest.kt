/*
 * Checks ProManager.loadStatus against dates written into a ProStore kept in a temporary folder.
 * The OkHttp client throws IOException on every call, so only the local dates can decide. A plain
 * Application replaces the app's own, so no app start-up runs. The test first moves the trial
 * start back day by day, then stores a licence key and moves its expiry. After each change it
 * reloads and compares the status, the days left and canAddCustomPlaylist.
 */
package com.beltanex.jeyvisionpro.data.pro

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.beltanex.jeyvisionpro.data.pro.ProStatus.EXPIRED
import com.beltanex.jeyvisionpro.data.pro.ProStatus.FIRST_TIME
import com.beltanex.jeyvisionpro.data.pro.ProStatus.PRO
import com.beltanex.jeyvisionpro.data.pro.ProStatus.PRO_EXPIRING
import com.beltanex.jeyvisionpro.data.pro.ProStatus.TRIAL
import com.beltanex.jeyvisionpro.data.pro.ProStatus.TRIAL_EXPIRING
import com.beltanex.jeyvisionpro.data.store.ProStore
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * ProManager's status from the stored dates, offline (the server is unreachable, so the local
 * dates decide): a 30-day trial, expiring from 7 days left; a licence expiring from 30 days left;
 * and the gate on custom playlists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun statusFollowsTheTrialAndLicenceDates() = runBlocking {
        // The IO scope owns the DataStore and is cancelled at the end.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // A new temporary folder per run means no dates are stored at first, which the FIRST_TIME
        // check relies on.
        val store = ProStore(PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "pro.preferences_pb") })
        // The interceptor fails every request before any network I/O, so the server can never
        // override the local dates.
        val offline = OkHttpClient.Builder().addInterceptor(Interceptor { throw IOException("offline") }).build()
        val pro = ProManager(store, offline, ApplicationProvider.getApplicationContext())
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        // The Long literal keeps the product from overflowing: 365 × 86,400,000 = 31,536,000,000,
        // far past Int's 2,147,483,647.
        fun inDays(days: Int) = iso.format(Date(System.currentTimeMillis() + days * 86_400_000L))
        // loadStatus must finish before the flows are read; the lambda picks which day count,
        // trial or licence, goes into the triple.
        suspend fun status(days: () -> Int): Triple<ProStatus, Int, Boolean> {
            pro.loadStatus()
            return Triple(pro.status.value, days(), pro.canAddCustomPlaylist)
        }

        assertEquals(Triple(FIRST_TIME, 30, false), status { pro.trialDaysLeft.value })
        // Day counts for a trial: started 22 days ago leaves 30 − 22 = 8, so TRIAL; 23 days ago
        // leaves 7, so TRIAL_EXPIRING; 30 days ago leaves 0, so EXPIRED and the gate closes.
        for ((ago, expected) in listOf(0 to Triple(TRIAL, 30, true), 22 to Triple(TRIAL, 8, true),
                23 to Triple(TRIAL_EXPIRING, 7, true), 29 to Triple(TRIAL_EXPIRING, 1, true), 30 to Triple(EXPIRED, 0, false))) {
            store.setTrialStartedAt(inDays(-ago))
            assertEquals("trial started $ago days ago", expected, status { pro.trialDaysLeft.value })
        }

        // Once a key is stored, the licence dates decide even though the trial date from the loop,
        // 30 days ago, has run out.
        store.setLicenseKey("JEYV-P1-260101-ABCDEF-1234")
        // 31 days left is still PRO; from 30 days down it becomes PRO_EXPIRING.
        for ((left, expected) in listOf(365 to Triple(PRO, 365, true), 31 to Triple(PRO, 31, true),
                30 to Triple(PRO_EXPIRING, 30, true), 1 to Triple(PRO_EXPIRING, 1, true))) {
            store.setLicenseExpiresAt(inDays(left))
            assertEquals("licence ending in $left days", expected, status { pro.licDaysLeft.value })
        }
        // A licence that ended a day ago gives EXPIRED and closes the gate; the day count is not
        // compared here.
        store.setLicenseExpiresAt(inDays(-1))
        assertEquals(EXPIRED to false, status { 0 }.let { it.first to it.third })
        scope.cancel()
    }
}
