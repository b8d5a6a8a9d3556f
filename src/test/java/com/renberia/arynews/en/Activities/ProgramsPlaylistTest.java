/*
 * Checks the program playlist screen, launched with a playlist id, a program name and an audio
 * link as extras, against the playlists the shared news server serves. Each test builds the launch
 * intent and runs the activity through setup. The first test reads the grid of videos, then taps a
 * row and the listen view, and inspects the intent each tap starts. The second test pairs a
 * playlist id with an empty audio link and expects no rows and a hidden listen view.
 */
package com.renberia.arynews.en.Activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.arynews.en.NewsServerTest;
import com.renberia.arynews.en.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ProgramsPlaylistTest extends NewsServerTest {

    /**
     * setup() runs create, start and resume, so the screen has already been created when this
     * returns; the row lookups in the tests then wait until the list gets its adapter.
     */
    private static ProgramsPlaylist start(String pid, String scloud) {
        Intent intent = new Intent().putExtra("pid", pid).putExtra("program_name", "Weekly Review")
                .putExtra("program_scloud", scloud);
        return Robolectric.buildActivity(ProgramsPlaylist.class, intent).setup().get();
    }

    @Test
    public void listsThePlaylistAndOpensTheVideoAndTheAudioPage() throws Exception {
        ProgramsPlaylist activity = start("PLweeklyreview", "https://audio.xyzherald.example/weekly-review");
        assertEquals("Weekly Review", activity.getSupportActionBar().getTitle());

        RecyclerView grid = activity.findViewById(R.id.programsplaylistrv);
        assertEquals(Arrays.asList("Weekly Review: Feb 6", "Weekly Review: Feb 13", "Weekly Review: Feb 20"),
                titles(grid, R.id.hvc_title));
        List<View> rows = rows(grid);
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.hvc_title).getVisibility());
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.hvc_time).getVisibility());

        // Row 1 is the second video, so its id, title and description, together with the playlist
        // id passed in at launch, must all reach the video screen as extras.
        rows.get(1).performClick();
        Intent video = nextStarted();
        assertEquals(SingleVideo.class.getName(), video.getComponent().getClassName());
        assertEquals("vid-week-13", video.getStringExtra("videoId"));
        assertEquals("Weekly Review: Feb 13", video.getStringExtra("videoTitle"));
        assertEquals("Rates, rain and a new museum.", video.getStringExtra("videoDesc"));
        assertEquals("PLweeklyreview", video.getStringExtra("videoPlaylistId"));

        // With a non-empty audio link the listen view shows, and tapping it passes the program
        // name and that link on to the audio screen.
        View listen = activity.findViewById(R.id.listen_audio);
        assertEquals(View.VISIBLE, listen.getVisibility());
        listen.performClick();
        Intent audio = nextStarted();
        assertEquals(AudioCloud.class.getName(), audio.getComponent().getClassName());
        assertEquals("Weekly Review", audio.getStringExtra("pname"));
        assertEquals("https://audio.xyzherald.example/weekly-review", audio.getStringExtra("ppath"));
    }

    @Test
    public void anEmptyPlaylistWithoutAudioLinkShowsNoRowsAndNoListenRow() throws Exception {
        ProgramsPlaylist activity = start("PLnewshow", "");
        assertEquals(View.GONE, activity.findViewById(R.id.listen_audio).getVisibility());
        // rows() waits until an adapter is set, so this passes only once the screen has set one,
        // even when the list then holds no videos; a screen that never sets one fails on the
        // timeout instead.
        assertEquals(0, rows(activity.findViewById(R.id.programsplaylistrv)).size());
    }
}
