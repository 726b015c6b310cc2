/*
 * Checks which card an opponent's hand picks at a given shared total, and that swapping with the
 * deck trades one card without losing or duplicating any. The tests set GameState statics
 * directly; hand wraps the given cards in a Hand.
 */
import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HandTest {
    private static Hand hand(int... cards) {
        Hand hand = new Hand();
        hand.cards = cards;
        return hand;
    }

    @Test
    public void nearNinetyNineAnOpponentPlaysAPlainCardThatStillFits() {
        GameState.scoreTotal = 95;
        // 5 would make 100; the 3 makes 98.
        assertEquals(1, hand(5, 3, 13, 11, 9).chooseDiscard());
    }

    @Test
    public void whenNoPlainCardFitsItPlaysAFourOrJack() {
        GameState.scoreTotal = 95;
        // On 95, the 8, 9 and 6 would each pass 99, so the J at index 1 is taken.
        assertEquals(1, hand(8, 11, 9, 6, 10).chooseDiscard());
    }

    @Test
    public void whenNeitherItFallsBackToItsHighestSlotLowCardAndClearsCanDiscard() {
        GameState.scoreTotal = 95;
        GameState.canDiscard = true;
        // None of 8, 9 or 6 fits and there is no 4 or J, so slot 4 is picked and canDiscard is
        // cleared.
        assertEquals(4, hand(8, 10, 9, 6, 12).chooseDiscard());
        assertFalse(GameState.canDiscard);
    }

    @Test
    public void withOnlyTensAndQueensItTakesTheFirstThatFits() {
        GameState.scoreTotal = 89;
        // 10, 12, 23, 25 and 36 are all tens and queens modulo 13. At 89, slot 0 fits and
        // canDiscard stays set. At 95, slot 0 is still picked but canDiscard is cleared.
        assertEquals(0, hand(10, 12, 23, 25, 36).chooseDiscard());
        assertTrue(GameState.canDiscard);
        GameState.scoreTotal = 95;
        assertEquals(0, hand(10, 12, 23, 25, 36).chooseDiscard());
        assertFalse(GameState.canDiscard);
    }

    @Test
    public void swappingWithTheDeckKeepsTheDecksCards() {
        // With one opponent out, the deck is the 32 undealt cards and that opponent's 5.
        GameState.roundCount = 1;
        // Deck cards are numbered from 100 up, so they are told apart from the hand's 1 to 5 after
        // the swap.
        for (int i = 0; i < 37; i++) {
            GameState.savedCards[i] = 100 + i;
        }
        Hand hand = hand(1, 2, 3, 4, 5);
        hand.selected = 2;
        GameState.choosing = true;
        hand.swapWithDeck();

        int[] all = Arrays.copyOf(GameState.savedCards, 42);
        System.arraycopy(hand.cards, 0, all, 37, 5);
        Arrays.sort(all);
        assertArrayEquals(IntStream.concat(IntStream.rangeClosed(1, 5), IntStream.range(100, 137)).toArray(), all);
        assertTrue(hand.cards[2] >= 100);
        assertEquals(0, hand.selected);
        assertFalse(GameState.choosing);
    }
}
