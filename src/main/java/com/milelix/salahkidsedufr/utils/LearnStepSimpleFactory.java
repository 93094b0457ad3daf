/*
 * Builds LearnStep objects for the two worship types, pairing the step type with its video
 * descriptor from MediaResourcesUtils. Neither method checks that the step type belongs to the
 * chosen worship.
 */
package com.milelix.salahkidsedufr.utils;

import android.content.Context;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;
import com.milelix.salahkidsedufr.model.Constants.TWorshipType;
import com.milelix.salahkidsedufr.model.LearnStep;

public class LearnStepSimpleFactory {
    public static LearnStep createSalahStep(Context context, TLearnStepType stepType) {
        // Opens a new video descriptor on every call; a step type with no video mapping makes
        // getVideo throw here.
        return new LearnStep(TWorshipType.EWorshipSalah, stepType, MediaResourcesUtils.getVideo(context, stepType));
    }

    public static LearnStep createWodoStep(Context context, TLearnStepType stepType) {
        return new LearnStep(TWorshipType.EWorshipWodo, stepType, MediaResourcesUtils.getVideo(context, stepType));
    }
}
