/*
 * Maps enum keys to raw resource ids and opens them as AssetFileDescriptors for playback. Three
 * fixed lookup tables cover feedback sounds, spoken step instructions and step videos. Each getter
 * looks its key up in one table, throws a RuntimeException naming the key when the table has no
 * entry, and otherwise opens the raw resource. The tables are built once when the class loads.
 * Nothing here modifies them afterwards, so they act as constants.
 */
package com.milelix.salahkidsedufr.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.milelix.salahkidsedufr.R;
import com.milelix.salahkidsedufr.model.Constants.TAudioResources;
import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;

import java.util.HashMap;
import java.util.Map;

public class MediaResourcesUtils {
    /**
     * Uses double-brace initialisation, an anonymous HashMap subclass whose instance block fills
     * the entries. The map is private and nothing here changes it after class loading.
     */
    private final static Map<TAudioResources, Integer> audioMessages =
            new HashMap<TAudioResources, Integer>() {
                {
                    put(TAudioResources.EAudioCorrectAnswer, R.raw.good);
                    put(TAudioResources.EAudioError, R.raw.error);
                    put(TAudioResources.EAudioLoseTest, R.raw.lose);
                    put(TAudioResources.EAudioSalahFinish, R.raw.fs);
                    put(TAudioResources.EAudioWodoFinish, R.raw.fw);
                    // Wrong answer and a lost test share the same sound, so two keys point to one
                    // resource id.
                    put(TAudioResources.EAudioWrongAnswer, R.raw.lose);
                }
            };

    /**
     * Spoken instructions per step; it has no entry for ESalahStepTasleem, so getAudioLearn throws
     * for that step even though a video exists for it.
     */
    private final static Map<TLearnStepType, Integer> audioLearnResources =
            new HashMap<TLearnStepType, Integer>() {
                {
                    put(TLearnStepType.ESalahStepStartSalah, R.raw.asslah01);
                    put(TLearnStepType.ESalahStepTakberatAlE7ram, R.raw.asslah02);
                    put(TLearnStepType.ESalahStepReadFatehaAndQuran, R.raw.asslah03);
                    put(TLearnStepType.ESalahStepRokou, R.raw.asslah04);
                    put(TLearnStepType.ESalahStepStandFromRokou, R.raw.asslah05);
                    put(TLearnStepType.ESalahStepSojoodFromWokouf, R.raw.asslah06);
                    put(TLearnStepType.ESalahStepGolos, R.raw.asslah07);
                    put(TLearnStepType.ESalahStepSojoodFromGolos, R.raw.asslah08);
                    put(TLearnStepType.ESalahStepStandForSecondRakaa, R.raw.asslah09);
                    put(TLearnStepType.ESalahStepMidTashahod, R.raw.asslah10);
                    put(TLearnStepType.ESalahStepStandForThirdRakaa, R.raw.asslah11);
                    put(TLearnStepType.ESalahStepReadFatehaOnly, R.raw.asslah12);
                    put(TLearnStepType.ESalahStepStandForFouthRakaa, R.raw.asslah13);
                    put(TLearnStepType.ESalahStepLastTashahod, R.raw.asslah14);

                    put(TLearnStepType.EWodoStepStartWodo, R.raw.alwdoo01);
                    put(TLearnStepType.EWodoStepWashHandes, R.raw.alwdoo02);
                    put(TLearnStepType.EWodoStepWashMouth, R.raw.alwdoo03);
                    put(TLearnStepType.EWodoStepCleanNose, R.raw.alwdoo04);
                    put(TLearnStepType.EWodoStepWashFace, R.raw.alwdoo05);
                    put(TLearnStepType.EWodoStepWashArms, R.raw.alwdoo06);
                    put(TLearnStepType.EWodoStepWashHeadWithEars, R.raw.alwdoo07);
                    put(TLearnStepType.EWodoStepWashLegs, R.raw.alwdoo08);
                }
            };

    /**
     * Video per step for both worship types. Every step type used with LearnStepSimpleFactory
     * needs a key here, or that factory call throws.
     */
    private final static Map<TLearnStepType, Integer> videoResources =
            new HashMap<TLearnStepType, Integer>() {
                {
                    put(TLearnStepType.ESalahStepStartSalah, R.raw.startsalah);
                    put(TLearnStepType.ESalahStepTakberatAlE7ram, R.raw.takberatalehram);
                    put(TLearnStepType.ESalahStepReadFatehaAndQuran, R.raw.readfatehaandquran);
                    put(TLearnStepType.ESalahStepRokou, R.raw.rokou);
                    put(TLearnStepType.ESalahStepStandFromRokou, R.raw.standfromrokou);
                    put(TLearnStepType.ESalahStepSojoodFromWokouf, R.raw.sojodfromstand);
                    put(TLearnStepType.ESalahStepGolos, R.raw.golos);
                    put(TLearnStepType.ESalahStepSojoodFromGolos, R.raw.sojodfromgolos);
                    put(TLearnStepType.ESalahStepStandForSecondRakaa, R.raw.standfor2ndrakaa);
                    put(TLearnStepType.ESalahStepMidTashahod, R.raw.midtashahod);
                    put(TLearnStepType.ESalahStepStandForThirdRakaa, R.raw.standfor3rdrakaa);
                    put(TLearnStepType.ESalahStepReadFatehaOnly, R.raw.readfatehaonly);
                    put(TLearnStepType.ESalahStepStandForFouthRakaa, R.raw.standfornextrakaa);
                    put(TLearnStepType.ESalahStepLastTashahod, R.raw.lasttashahod);
                    put(TLearnStepType.ESalahStepTasleem, R.raw.tasleem);
                    put(TLearnStepType.EWodoStepStartWodo, R.raw.startwodo);
                    put(TLearnStepType.EWodoStepWashHandes, R.raw.hands);
                    put(TLearnStepType.EWodoStepWashMouth, R.raw.mouth);
                    put(TLearnStepType.EWodoStepCleanNose, R.raw.nose);
                    put(TLearnStepType.EWodoStepWashFace, R.raw.face);
                    put(TLearnStepType.EWodoStepWashArms, R.raw.arms);
                    put(TLearnStepType.EWodoStepWashHeadWithEars, R.raw.head);
                    put(TLearnStepType.EWodoStepWashLegs, R.raw.legs);
                }
            };

    /**
     * Looks up the feedback sound id; a null from the map means the key was never registered, and
     * it is turned into an exception rather than passed to the resource loader.
     */
    public static AssetFileDescriptor getAudio(Context context, TAudioResources audioResources) {
        Integer afdId = audioMessages.get(audioResources);
        if (afdId == null) {
            throw new RuntimeException("resources not found " + audioResources);
        }
        // Each call opens a fresh descriptor that the caller owns and should close after use. The
        // resource loader can also throw if the raw file cannot be opened as a descriptor.
        return context.getResources().openRawResourceFd(afdId);
    }

    /**
     * Same lookup-then-open sequence as getAudio, but against the video table.
     */
    public static AssetFileDescriptor getVideo(Context context, TLearnStepType learnStepType) {
        Integer afdId = videoResources.get(learnStepType);
        if (afdId == null) {
            throw new RuntimeException("resources not found " + learnStepType);
        }
        return context.getResources().openRawResourceFd(afdId);
    }

    /**
     * Same pattern against the spoken-instruction table, whose key set is smaller than the video
     * table's.
     */
    public static AssetFileDescriptor getAudioLearn(Context context, TLearnStepType learnStepType) {
        Integer afdId = audioLearnResources.get(learnStepType);
        if (afdId == null) {
            throw new RuntimeException("resources not found " + learnStepType);
        }
        return context.getResources().openRawResourceFd(afdId);
    }
}
