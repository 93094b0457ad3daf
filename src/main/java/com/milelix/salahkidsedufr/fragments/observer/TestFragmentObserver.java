/*
 * Callbacks a test screen uses to report correct and wrong answers, start a test, advance steps,
 * and ask about completion, the expected next step and the wrong-answer limit.
 */
package com.milelix.salahkidsedufr.fragments.observer;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;

public interface TestFragmentObserver {

    public void correctAnswer(TLearnStepType step);

    public void startNewTest();

    public void increaseWrongAnswerCounter();

    public boolean isTestCompleted();

    public void moveToNextStep();

    public boolean isNextStep(TLearnStepType step);

    public boolean exceededWrongAnswersLimit();

    public boolean isTestNotAvailable();
}
