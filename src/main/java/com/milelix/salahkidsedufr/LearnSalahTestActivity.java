/*
 * Runs the prayer-learning test for the prayer named in the launching intent and acts as the
 * observer its fragments call. The test state lives in GlobalTestState. startNewTest() builds a
 * SalahTest for the chosen prayer and installs it. The query and action callbacks delegate to that
 * shared state, and onDestroy() clears it. Both starting a test and a correct answer open the
 * video screen.
 */
package com.milelix.salahkidsedufr;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.milelix.salahkidsedufr.fragments.observer.TestFragmentObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.SalahTest;

public class LearnSalahTestActivity extends FragmentActivity implements TestFragmentObserver
{

private Constants.TSalat currentSalahType;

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
public void increaseWrongAnswerCounter()  {
	GlobalTestState.incrementFails();
}

@Override
public boolean isNextStep(Constants.TLearnStepType stepType)  {
	return GlobalTestState.isNextStep(stepType);
}

@Override
public boolean isTestNotAvailable()  {
	return GlobalTestState.hasStopped();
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
 setContentView(R.layout.activity_learn_salah_test);
 // This expects the extra set by LearnSalahMain. A missing extras bundle or an unknown name throws
 // here.
 String salahType = this.getIntent().getExtras().getString(Constants.EXTRA_SALAH_TAG);
 currentSalahType = Constants.TSalat.valueOf(salahType);
}


@Override
protected void onDestroy() {
	// Clears the shared test so that later screens see no test in progress.
	GlobalTestState.stop();
	super.onDestroy();
}


@Override
public void startNewTest()  {
  SalahTest test = new SalahTest(this, currentSalahType);
  GlobalTestState.start(test);
  Intent showVideo = new Intent(Constants.ACTION_SHOW_VIDEO);
  showVideo.setPackage(getPackageName());
  startActivity(showVideo);
}

}
