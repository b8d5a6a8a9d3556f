/*
 * Builds a list of selectable video qualities from an ExoPlayer track selector's current track
 * mapping. Each entry pairs a "width x height" label with an override builder that pins video to
 * that one track. generateQualityList walks renderers, skips those isSupportedFormat rejects, then
 * walks groups and tracks, keeping only video tracks reported as FORMAT_HANDLED. Before tracks are
 * mapped, currentMappedTrackInfo is null and the result is an empty list.
 */
@file:JvmName("MediaExtensions")

package com.renberia.arynews.en.Services

import android.util.Pair

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides

/**
 * Two handled tracks with equal dimensions, even in different groups, give two entries with the
 * same label but different overrides, so labels are not unique keys.
 */
fun generateQualityList(trackSelector: DefaultTrackSelector) =
    (trackSelector.currentMappedTrackInfo ?: return arrayListOf()).let { info ->

        // if null before .let means just return arrayListOf()
        // we are returning an ArrayList in the end of .let{}
        arrayListOf<Pair<String, TrackSelectionOverrides.Builder>>().apply {
            // Iterate Renderers
            ((0 until info.rendererCount).forEach renderers@{ rendererIndex ->
                if (!isSupportedFormat(info, rendererIndex)) return@renderers
                val type = info.getRendererType(rendererIndex)
                val groups = info.getTrackGroups(rendererIndex)
                (0 until groups.length).forEach { groupIndex ->
                    val trackCount = groups[groupIndex].length
                    // isSupportedFormat also admits audio and text renderers, so this check is
                    // what limits the list to video tracks.
                    if (type == C.TRACK_TYPE_VIDEO) {
                        (0 until trackCount).forEach { trackIndex ->
                            if (info.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                                == C.FORMAT_HANDLED
                            ) {
                                val trackGroup = groups[groupIndex]
                                // VIDEO
                                val name =
                                    "${trackGroup.getFormat(trackIndex).width} x ${trackGroup.getFormat(trackIndex).height}"

                                // Creating a new TrackSelectionOverrides Builder for each track
                                val overrides = TrackSelectionOverrides.Builder()
                                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                                    .addOverride(
                                        TrackSelectionOverrides.TrackSelectionOverride(trackGroup, listOf(trackIndex))
                                    )

                                // Adding the track name to the list with a unique TrackSelectionOverrides.Builder
                                this.add(Pair(name, overrides))
                            }
                        }
                    }
                }
            })

        }
    }

fun isSupportedFormat(info: MappingTrackSelector.MappedTrackInfo?, rendererIndex: Int): Boolean {
    val trackGroups = info?.getTrackGroups(rendererIndex)
    // With null info the length check is skipped and each type comparison is null versus an Int,
    // so the result is false; a renderer with zero track groups is also false.
    return if (trackGroups != null && trackGroups.length == 0) false
    else (
            (info?.getRendererType(rendererIndex) == C.TRACK_TYPE_VIDEO)
                    || (info?.getRendererType(rendererIndex) == C.TRACK_TYPE_AUDIO)
                    || (info?.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT)
            )
}
