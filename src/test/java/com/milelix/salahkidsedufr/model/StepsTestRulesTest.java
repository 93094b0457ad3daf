/*
 * Checks the step models directly, without screens. stepsOf walks a test from its first step to
 * the finished step, collecting step types. These are compared with lists built from shared parts
 * for each prayer and for wudu. Other tests check which button type isNextStep accepts at each
 * step, that the third fail reaches the limit, and that moving past the end keeps the last step.
 */
package com.milelix.salahkidsedufr.model;

import static com.milelix.salahkidsedufr.model.Constants.TLearnStepType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;
import com.milelix.salahkidsedufr.model.Constants.TSalat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the quizzes rest on: each test's steps, the answers it takes, its limits. */
@RunWith(RobolectricTestRunner.class)
public class StepsTestRulesTest {
	/** What the salah quiz's eight buttons answer. */
	private static final TLearnStepType[] BUTTONS = {ESalahStepTakberatAlE7ram, ESalahStepRead, ESalahStepRokou,
			ESalahStepStand, ESalahStepSojood, ESalahStepGolos, ESalahStepTashahod, ESalahStepTasleem};

	private final Context context = RuntimeEnvironment.getApplication();

	private static List<TLearnStepType> stepsOf(StepsTest test) {
		List<TLearnStepType> steps = new ArrayList<>();
		// The first step is taken before any move and the finished step is added too, so the list
		// length is the full step count.
		steps.add(test.getCurrentStep().getStepType());
		while (!test.isTestFinished()) {
			test.moveToNextStep();
			steps.add(test.getCurrentStep().getStepType());
		}
		return steps;
	}

	private static List<TLearnStepType> join(TLearnStepType[]... parts) {
		List<TLearnStepType> steps = new ArrayList<>();
		for (TLearnStepType[] part : parts)
			steps.addAll(Arrays.asList(part));
		return steps;
	}

	@Test
	public void eachPrayerQueuesItsRakaaInOrder() {
		TLearnStepType[] opening = {ESalahStepStartSalah, ESalahStepTakberatAlE7ram};
		TLearnStepType[] first = {ESalahStepReadFatehaAndQuran, ESalahStepRokou, ESalahStepStandFromRokou,
				ESalahStepSojoodFromWokouf, ESalahStepGolos, ESalahStepSojoodFromGolos};
		// The later rakaat differ from the first two only in reading fateha alone.
		TLearnStepType[] later = first.clone();
		later[0] = ESalahStepReadFatehaOnly;
		TLearnStepType[] second = {ESalahStepStandForSecondRakaa};
		TLearnStepType[] third = {ESalahStepMidTashahod, ESalahStepStandForThirdRakaa};
		TLearnStepType[] fourth = {ESalahStepStandForFouthRakaa};
		TLearnStepType[] closing = {ESalahStepLastTashahod, ESalahStepTasleem};

		List<TLearnStepType> two = join(opening, first, second, first, closing);
		List<TLearnStepType> three = join(opening, first, second, first, third, later, closing);
		List<TLearnStepType> four = join(opening, first, second, first, third, later, fourth, later, closing);
		// Sizes worked out: two rakaat 2+6+1+6+2 = 17, three add 2+6 for 25, four add 1+6 more for
		// 32.
		assertEquals(17, two.size());
		assertEquals(25, three.size());
		assertEquals(32, four.size());

		assertEquals(two, stepsOf(new SalahTest(context, TSalat.EFajr)));
		assertEquals(four, stepsOf(new SalahTest(context, TSalat.EDhuhur)));
		assertEquals(four, stepsOf(new SalahTest(context, TSalat.EAsr)));
		assertEquals(three, stepsOf(new SalahTest(context, TSalat.EMaghrib)));
		assertEquals(four, stepsOf(new SalahTest(context, TSalat.EIsha)));
	}

	@Test
	public void wuduQueuesItsEightStepsInOrder() {
		assertEquals(Arrays.asList(EWodoStepStartWodo, EWodoStepWashHandes, EWodoStepWashMouth, EWodoStepCleanNose,
				EWodoStepWashFace, EWodoStepWashArms, EWodoStepWashHeadWithEars, EWodoStepWashLegs),
				stepsOf(new WodoTest(context)));
	}

	/** The read, stand, sujud and tashahod buttons take each of their specific steps, and only those. */
	@Test
	public void eachNextStepIsAnsweredByOneButton() {
		// One Isha run gives the step order; a second, fresh test is then walked along it while
		// every button is tried.
		List<TLearnStepType> steps = stepsOf(new SalahTest(context, TSalat.EIsha));
		SalahTest test = new SalahTest(context, TSalat.EIsha);
		for (TLearnStepType next : steps.subList(1, steps.size())) {
			String name = next.name();
			// Read, stand, sujud and tashahod steps come in several kinds, each answered by one
			// general button; any other step needs its own type.
			TLearnStepType button = name.contains("Read") ? ESalahStepRead
					: name.contains("Stand") ? ESalahStepStand
					: name.contains("Sojood") ? ESalahStepSojood
					: name.contains("Tashahod") ? ESalahStepTashahod : next;
			for (TLearnStepType answer : BUTTONS)
				assertEquals(next + " answered by " + answer, answer == button, test.isNextStep(answer));
			test.moveToNextStep();
		}
	}

	@Test
	public void theThirdFailReachesTheLimit() {
		WodoTest test = new WodoTest(context);
		test.fail();
		test.fail();
		assertFalse(test.exceedsFailsLimit());
		test.fail();
		assertTrue(test.exceedsFailsLimit());
	}

	@Test(expected = IndexOutOfBoundsException.class)
	public void theLastStepStaysAndHasNoNextStep() {
		WodoTest test = new WodoTest(context);
		// Ten moves are more than the seven from the start to the last step, so the extra moves
		// must leave the test on washing the legs.
		for (int i = 0; i < 10; i++)
			test.moveToNextStep();
		assertTrue(test.isTestFinished());
		assertSame(EWodoStepWashLegs, test.getCurrentStep().getStepType());
		// With nothing after the last step, asking about a next step throws the expected
		// IndexOutOfBoundsException.
		test.isNextStep(EWodoStepWashLegs);
	}
}
