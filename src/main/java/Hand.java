/**
 * A five-card hand plus the screen positions used to draw it.
 */
public final class Hand {

    public int[] cards;
    public int selected = 0;
    public boolean enabled = true;
    public int baseX;
    public int baseY;
    public int firstX;
    public int firstY;
    public int secondX;
    public int secondY;

    public Hand() {
        cards = new int[5];
    }

    /**
     * baseY and baseZ are locals declared in case 1, and that scope covers every case. The field
     * baseY is set only by the final line, to GameState.promptY.
     */
    public final void layout(int mode) {
        switch (mode) {
            case 1:
                baseX = GameState.slideTargetX;
                int baseY = GameMain.offsetX + (160 - GameState.sprites[7].getWidth(0)) / 2 + GameState.cardGap;
                int baseZ = GameMain.offsetY + (160 - GameState.sprites[26].getHeight(0)) / 2;
                firstX = baseY + GameState.sprites[26].getWidth(0) / 3;
                firstY = baseZ - GameState.sprites[19].getHeight(0) - GameState.sprites[20].getHeight(0) / 2;
                secondX = baseY + GameState.sprites[26].getWidth(0) * 2 / 3;
                firstX = baseY + GameState.sprites[26].getWidth(0) / 3 - 7;
                secondX = baseY + GameState.sprites[26].getWidth(0) * 2 / 3 - 7;
                secondY = baseZ - 7 * (GameState.sprites[20].getHeight(0) / 8) - 1;
                break;
            case 2:
                baseX = GameState.slideTargetX + GameState.sprites[26].getHeight(0) + GameState.cardGap;
                baseY = GameMain.offsetY + GameState.cardGap;
                firstX = baseX + GameState.sprites[27].getWidth(0) + GameState.sprites[21].getWidth(0) / 5;
                firstY = baseY - GameState.sprites[27].getHeight(0) / 48;
                secondX = firstX;
                secondY = baseY + 2 * (GameState.sprites[27].getHeight(0) / 3) - 6 * (GameState.sprites[21].getHeight(0) / 7);
                break;
            case 3:
                baseX = GameState.slideTargetX + (GameState.sprites[26].getHeight(0) + GameState.cardGap) * 2;
                baseY = baseX + (GameState.slideTargetX - (GameMain.offsetX + (160 - GameState.sprites[7].getWidth(0)) / 2 + GameState.cardGap));
                baseZ = GameMain.offsetY + (160 - GameState.sprites[26].getHeight(0)) / 2;
                firstX = baseY + 5 * (GameState.sprites[28].getWidth(0) / 6) - GameState.sprites[19].getWidth(0);
                firstY = baseZ - GameState.sprites[19].getHeight(0) - GameState.sprites[22].getHeight(0) / 2;
                secondX = baseY + GameState.sprites[28].getWidth(0) / 2 - GameState.sprites[22].getWidth(0);
                secondY = baseZ - 7 * (GameState.sprites[22].getHeight(0) / 8) - 1;
                break;
        }
        this.baseY = GameState.promptY;
    }

    /**
     * Returns the slot to discard, ranking cards by card % 13. Ranks 4 and 10 to 12 go into lows,
     * the others into specials. Both arrays fill from slot 4 down, so entry 0 of each is the
     * highest slot.
     */
    public final int chooseDiscard() {
        boolean special = false;
        int specialSlot = 0;
        int lowCount = 0;
        int[] specials = new int[5];
        int[] lows = new int[5];
        int specialHits = 0;
        int nonSpecial = 0;
        for (int i = 4; i >= 0; i--) {
            if (cards[i] % 13 == 4 || cards[i] % 13 >= 10) {
                if (cards[i] % 13 == 4 || cards[i] % 13 == 11 || cards[i] % 13 == 0) {
                    // Counts lows whose rank is 4 or 11.
                    nonSpecial++;
                }
                specialHits++;
                lows[lowCount++] = i;
            } else {
                specials[specialSlot++] = i;
            }
        }
        if (specialHits > 0) {
            special = true;
        }
        // All five cards are lows. With no rank 4 or 11, take the first slot whose rank plus
        // scoreTotal stays at or below 99, and set canDiscard by whether one exists. Otherwise take
        // the first card matching the nonSpecial test.
        if (specialHits == 5) {
            if (nonSpecial <= 0) {
                for (int i = 0; i < 5; i++) {
                    if (cards[i] % 13 + GameState.scoreTotal <= 99) {
                        GameState.canDiscard = true;
                        return i;
                    }
                }
                GameState.canDiscard = false;
                return 0;
            } else {
                for (int i = 0; i < 5; i++) {
                    if (cards[i] % 13 == 4 || cards[i] % 13 == 11 || cards[i] % 13 == 0) {
                        return i;
                    }
                }
            }
        }
        // Walks specials from its last entry back, which is ascending slot order. With scoreTotal
        // 95, rank 5 gives 100 and is skipped, while rank 3 gives 98 and is taken. This path
        // leaves canDiscard unchanged.
        for (int i = 5 - specialHits - 1; i >= 0; i--) {
            if (cards[specials[i]] % 13 + GameState.scoreTotal <= 99) {
                return specials[i];
            }
        }
        // No specials entry fits, so fall back to lows. canDiscard is cleared only when none of
        // them is rank 4 or 11.
        if (special) {
            if (nonSpecial <= 0) {
                GameState.canDiscard = false;
                return lows[0];
            } else {
                for (int i = 0; i < specialHits; i++) {
                    if (cards[lows[i]] % 13 == 4 || cards[lows[i]] % 13 == 11 || cards[lows[i]] % 13 == 0) {
                        return lows[i];
                    }
                }
            }
        }
        return 0;
    }

    public final void swapWithDeck() {
        int oldCard = cards[selected];
        // The displaced card goes into the drawn deck position, so the deck keeps the same cards.
        // The bound grows by 5 per roundCount: 42 when roundCount is 2.
        int deckIdx = GameApp.randomInt(0, 32 + GameState.roundCount * 5);
        cards[selected] = GameState.savedCards[deckIdx];
        GameState.savedCards[deckIdx] = oldCard;
        selected = 0;
        GameState.choosing = false;
    }
}
