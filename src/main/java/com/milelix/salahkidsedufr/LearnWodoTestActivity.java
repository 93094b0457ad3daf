/*
 * Runs the Wodo test with the same observer wiring as the prayer test, but it needs no launch
 * extra. startNewTest() creates a WodoTest, installs it in GlobalTestState and opens the video
 * screen. The fragment callbacks read and advance that shared state, and a correct answer also
 * opens the video screen.
 */
package com.milelix.salahkidsedufr;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.milelix.salahkidsedufr.fragments.observer.TestFragmentObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.WodoTest;

public class LearnWodoTestActivity extends FragmentActivity implements TestFragmentObserver {

@Override
public void correctAnswer(Constants.TLearnStepType currentRightStep)  {
  Intent showVideo = new Intent(Constants.ACTION_SHOW_VIDEO);
  showVideo.setPackage(getPackageName());
  startActivity(showVideo);
}

@Override
public boolean exceededWrongAnswersLimit()  {
	return GlobalTestState.hasExceedFailsLimit(); 
}

@Override
public boolean isTestNotAvailable()  {
	return GlobalTestState.hasStopped();
}

@Override
public boolean isNextStep(Constants.TLearnStepType stepType)  {
	return GlobalTestState.isNextStep(stepType);
}

@Override
public void increaseWrongAnswerCounter()  {
	GlobalTestState.incrementFails();
}

@Override
public boolean isTestCompleted()  {
 return GlobalTestState.isFinished();
}

@Override
public void moveToNextStep() {
   GlobalTestState.moveToNextStep();	
}

@Override
protected void onCreate(Bundle savedInstanceState)
{
 super.onCreate(savedInstanceState);
 setContentView(R.layout.activity_learn_wodo_test);
}


@Override
protected void onDestroy() {
	// Ends the shared test when this screen is destroyed, so the next test screen starts with no
	// test set.
	GlobalTestState.stop();
	super.onDestroy();
}


@Override
public void startNewTest()  {
  WodoTest test = new WodoTest(this);
  GlobalTestState.start(test);
  Intent showVideo = new Intent(Constants.ACTION_SHOW_VIDEO);
  showVideo.setPackage(getPackageName());
  startActivity(showVideo);
}

}
