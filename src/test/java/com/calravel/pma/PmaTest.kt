/*
 * Robolectric tests pin down launch-argument handling and debug snapshots: how keys are named, how
 * an activity reads or requires its launch bundle, how a bundle becomes an explicit intent, and
 * how fragment launch arguments replace existing arguments. Further tests load station, schedule
 * and river snapshots. ScreenActivity is an empty activity used only as a launch target.
 */
package com.calravel.pma

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.calravel.App
import com.calravel.pma.common.rbm.entity.Station
import kotlinx.datetime.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler
import javax.xml.parsers.SAXParserFactory

class ScreenActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class PmaTest {

    @Test
    fun keysGiveFullNames() {
        assertEquals("com.calravel.pra.wgvu.intent.action.play", Keys.action("play"))
        assertEquals("com.calravel.pra.wgvu.intent.extra.id", Keys.extra("id"))
    }

    @Test
    fun activityReadsLaunchArgs() {
        // Built with a bundle holding id 7, the activity returns that same value from both the
        // nullable getter and the requiring getter.
        val started = buildActivity(ScreenActivity::class.java, pmaIntent(ScreenActivity::class, bundleOf("id" to 7))).create().get()
        assertEquals(7, started.getLaunchArgs<Bundle>()!!.getInt("id"))
        assertEquals(7, started.requireLaunchArgs<Bundle>().getInt("id"))

        // With no launch bundle, the getter gives null and the requiring getter throws
        // IllegalStateException with the exact message checked below.
        val bare = buildActivity(ScreenActivity::class.java, pmaIntent(ScreenActivity::class)).create().get()
        assertNull(bare.getLaunchArgs<Bundle>())
        assertEquals("Activity doesn't have any launching arguments",
            assertThrows(IllegalStateException::class.java) { bare.requireLaunchArgs<Bundle>() }.message)
    }

    @Test
    fun bundleBecomesScreenIntent() {
        // The intent names the test activity as its component and carries the bundle's entries as
        // extras.
        val intent = bundleOf("id" to 7).toPmaIntent(ScreenActivity::class)
        assertEquals("com.calravel.pra.wgvu", intent.component!!.packageName)
        assertEquals(ScreenActivity::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("id", 0))
    }

    @Test
    fun fragmentLaunchArgsReplaceArguments() {
        val fragment = Fragment()
        fragment.arguments = bundleOf("other" to 1)
        val args = bundleOf("id" to 7)
        // Setting launchArgs drops the earlier "other" key rather than merging, and reading it
        // back gives the same instance.
        fragment.launchArgs = args
        assertSame(args, fragment.launchArgs)
        assertFalse(fragment.requireArguments().containsKey("other"))
    }

    @Test
    fun appFromManifestLoadsStationGroup() {
        // App.ctx() must already equal the application Robolectric created, which shows that
        // onCreate ran before the snapshot is read.
        assertSame(RuntimeEnvironment.getApplication(), App.ctx())
        assertEquals(listOf(Station("14", "WGVU-FM"), Station("15", "WGVU-AM")), DebugOptions.loadStationGroupSnapshot())
    }

    @Test
    fun scheduleSnapshotOfEachDay() {
        // Dates are taken in one fixed zone, so yesterday, today and tomorrow match the keys in
        // the titles map.
        val today = Clock.System.now().toLocalDateTime(TimeZone.of("US/Eastern")).date
        val titles = mapOf(today.minus(1, DateTimeUnit.DAY) to "Morning Edition", today to "All Things Considered", today.plus(1, DateTimeUnit.DAY) to "Weekend Edition")
        // A year either way of today, so each day of year also comes in another year.
        for (n in -366..366) {
            val date = today.plus(n, DateTimeUnit.DAY)
            // Each of the 733 days is tried. Only yesterday, today and tomorrow must give a first
            // title, and it must match the map. Every other day must fail with "Unsupported
            // range".
            val result = runCatching { DebugOptions.loadScheduleSnapshot(date).first().title }
            titles[date]?.let { assertEquals(it, result.getOrThrow()) }
                ?: assertEquals("Unsupported range", (result.exceptionOrNull() as IllegalStateException).message)
        }
    }

    @Test
    fun riverSnapshotReadsToTheEnd() {
        var stories = 0
        // A SAX handler counts each story element. Two counts mean parsing ran through the whole
        // stream without error.
        SAXParserFactory.newInstance().newSAXParser().parse(DebugOptions.loadRiverNprSnapshot(), object : DefaultHandler() {
            override fun startElement(uri: String?, localName: String?, qName: String, attributes: Attributes?) {
                if (qName == "story") stories++
            }
        })
        assertEquals(2, stories)
    }
}
