/*
 * Draws the riddle screen through a DigitSpriteBatch from the static state in RiddleBoard and
 * RiddleSolver. While solveProgress is non-negative, render only fades in the loading label.
 * Otherwise it paints, in order, frame lines, row-tinted tiles, each cell's mark or candidate
 * grid, grid lines, the selection picker and the clue entries, so later layers cover earlier ones.
 * Values appear as number codes of the form candidate + (gridRows - 1 - row) * 10 + 11, the same
 * encoding RiddleSolver stores. Each step that tints the batch restores opaque white afterwards.
 */
package gruv.game.einsteinriddle;

public class BoardRenderer {
    /**
     * Row tints, chosen by row index modulo the seven entries.
     */
    public static final float[][] palette = {
            {0.2109375F, 0.203125F, 0.234375F, 1.0F},
            {0.4140625F, 0.30078125F, 0.21875F, 1.0F},
            {0.25F, 0.234375F, 0.1953125F, 1.0F},
            {0.5F, 0.453125F, 0.15625F, 1.0F},
            {0.2265625F, 0.16015625F, 0.15625F, 1.0F},
            {0.5F, 0.23828125F, 0.0390625F, 1.0F},
            {0.234375F, 0.33203125F, 0.33203125F, 1.0F}
    };
    /**
     * Frame line tint at 0.3 alpha.
     */
    private static final float[] whiteTint = {1.0F, 1.0F, 1.0F, 0.3F};
    /**
     * Hint highlight; its alpha is further scaled by the hint fade.
     */
    private static final float[] redHighlight = {0.7F, 0.1F, 0.1F, 1.0F};
    private DigitSpriteBatch batch;

    public BoardRenderer(DigitSpriteBatch batch) {
        this.batch = batch;
    }

    /**
     * objectType is 1-based, so entry type 1 uses markerRegions[0]. The sprite is drawn at twice
     * the given scale with no rotation.
     */
    private void drawIcon(float x, float y, float scale, int objectType, float rotation, float alpha) {
        batch.setColor(1.0F, 1.0F, 1.0F, alpha);
        batch.drawScaledRotated(Assets.markerRegions[objectType - 1], x, y, 0.0F, scale * 2.0F);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Draws one code over a tile tinted by its row. With maxIndex equal to gridRows and a
     * candidate of 0 to 8, clueType / 10 equals gridRows - row, so the palette index comes out as
     * the row. For example, gridRows 5, row 1 and candidate 2 give code 43, 43 / 10 = 4, and 5 - 4
     * = 1. rotation goes where drawBackgroundTiles passes its scale.
     */
    private void drawCluePart(float x, float y, float scale, int clueType, float rotation, float alpha, int maxIndex) {
        setPaletteColorAlpha(maxIndex - clueType / 10, alpha);
        batch.drawScaledRotated(Assets.pixelRegion, x, y, 0.0F, rotation);
        batch.setColor(1.0F, 1.0F, 1.0F, alpha);
        batch.drawHudNumberAltScaled(x, y, scale, clueType);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The modulo keeps any non-negative index inside the palette; for example, row 8 uses entry 1.
     */
    private void setPaletteColor(int index) {
        index %= palette.length;
        batch.setColor(palette[index][0], palette[index][1], palette[index][2], palette[index][3]);
    }

    private void setPaletteColorAlpha(int index, float alpha) {
        index %= palette.length;
        batch.setColor(palette[index][0], palette[index][1], palette[index][2], palette[index][3] * alpha);
    }

    /**
     * Only cells where cellIndexByBit gives a non-negative candidate index get a mark, drawn at
     * the cell centre at 0.71 of the grid scale.
     */
    private void drawMark(int row, int col, float scale) {
        if (RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][col]] >= 0) {
            int code = (RiddleBoard.gridRows - 1 - row) * 10 + RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][col]] + 11;
            float x = RiddleBoard.boardLeft + col * RiddleBoard.cellWidth + RiddleBoard.cellHalfWidth;
            float y = RiddleBoard.boardTop + row * RiddleBoard.cellPixelHeight + RiddleBoard.cellHalfHeight;
            float scaleAdjust = scale * 0.71F;
            batch.drawHudNumberAltScaled(x, y, scaleAdjust, code);
        }
    }

    /**
     * Places entry entryIndex in display column row at vertical position slot. The outer parts sit
     * one rowSpacing left and right of the column centre.
     */
    private void drawEntry(int slot, int row, int entryIndex, float scale, float stretch) {
        float alpha = 1.0F;
        if (RiddleBoard.hintIndex == entryIndex) {
            // Hint fade: hintTimer 0 gives full strength, 1 gives half, and 2 gives none.
            float hintAlpha = 1.0F - RiddleBoard.hintTimer / 2.0F;
            setColorArrayAlpha(redHighlight, hintAlpha);
            batch.drawCenteredSized(Assets.pixelRegion, RiddleBoard.houseCenters[row], RiddleBoard.rowCenters[slot], RiddleBoard.rowSpacing * 3.0F, RiddleBoard.rowSpacing);
            batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        // Entries not marked solved draw at 0.3 alpha.
        if (!RiddleSolver.entrySolved[entryIndex]) {
            alpha = 0.3F;
        }
        // A negative middle value marks types 1 to 3, whose middle is drawn as the type's icon
        // instead of a code.
        if (RiddleSolver.entryClues[entryIndex][1] < 0) {
            drawCluePart(RiddleBoard.houseCenters[row] - RiddleBoard.rowSpacing, RiddleBoard.rowCenters[slot], scale, RiddleSolver.entryClues[entryIndex][0], stretch, alpha, RiddleBoard.gridRows);
            drawIcon(RiddleBoard.houseCenters[row], RiddleBoard.rowCenters[slot], scale, -RiddleSolver.entryClues[entryIndex][1], stretch, alpha);
            drawCluePart(RiddleBoard.houseCenters[row] + RiddleBoard.rowSpacing, RiddleBoard.rowCenters[slot], scale, RiddleSolver.entryClues[entryIndex][2], stretch, alpha, RiddleBoard.gridRows);
        } else {
            drawCluePart(RiddleBoard.houseCenters[row] - RiddleBoard.rowSpacing, RiddleBoard.rowCenters[slot], scale, RiddleSolver.entryClues[entryIndex][0], stretch, alpha, RiddleBoard.gridRows);
            drawCluePart(RiddleBoard.houseCenters[row], RiddleBoard.rowCenters[slot], scale, RiddleSolver.entryClues[entryIndex][1], stretch, alpha, RiddleBoard.gridRows);
            drawCluePart(RiddleBoard.houseCenters[row] + RiddleBoard.rowSpacing, RiddleBoard.rowCenters[slot], scale, RiddleSolver.entryClues[entryIndex][2], stretch, alpha, RiddleBoard.gridRows);
        }
    }

    private void setColorArray(float[] color) {
        batch.setColor(color[0], color[1], color[2], color[3]);
    }

    private void setColorArrayAlpha(float[] color, float alpha) {
        batch.setColor(color[0], color[1], color[2], color[3] * alpha);
    }

    private void drawGridLines() {
        batch.setColor(Assets.colorR, Assets.colorG, Assets.colorB, 0.6F);
        float lineWidth = 3.0F;
        // i starts at 1 in both loops, so only interior lines are drawn and the outer border gets
        // none.
        for (int i = 1; i < RiddleBoard.gridRows; i++) {
            float y = RiddleBoard.boardTop + i * RiddleBoard.cellPixelHeight;
            batch.drawBetween(lineWidth, RiddleBoard.boardLeft, y, RiddleBoard.boardRight, y, Assets.pixelRegion);
        }
        for (int i = 1; i < RiddleBoard.gridCols; i++) {
            float x = RiddleBoard.boardLeft + i * RiddleBoard.cellWidth;
            batch.drawBetween(lineWidth, x, RiddleBoard.boardTop, x, RiddleBoard.boardBottom, Assets.pixelRegion);
        }
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    // Draws the 3x3 candidate grid of an unsolved cell, dimming excluded candidates
    private void drawCandidates(int row, int col, float scale) {
        // Each candidate occupies a third of the cell, so the text scale is divided by 3.
        scale = scale * 1.0F / 3.0F;
        float cellX = RiddleBoard.boardLeft + col * RiddleBoard.cellWidth;
        float cellY = RiddleBoard.boardTop + row * RiddleBoard.cellPixelHeight;
        for (int rowIndex = 0; rowIndex < 3; rowIndex++) {
            // Centre of the rowIndex-th third: rowIndex 1 gives (cellHeight + cellHeight / 2) / 3
            // = cellHeight / 2, the middle of the cell.
            float offsetY = (rowIndex * RiddleBoard.cellPixelHeight + RiddleBoard.cellHalfHeight) / 3.0F;
            float y = cellY + offsetY;
            for (int colIndex = 0; colIndex < 3; colIndex++) {
                // rowIndex 0 holds candidates 6 to 8 and rowIndex 2 holds 0 to 2; positions at or
                // beyond gridCols stay empty.
                int candidate = (2 - rowIndex) * 3 + colIndex;
                if (candidate < RiddleBoard.gridCols) {
                    int code = (RiddleBoard.gridRows - 1 - row) * 10 + candidate + 11;
                    float offsetX = (colIndex * RiddleBoard.cellWidth + RiddleBoard.cellHalfWidth) / 3.0F;
                    float x = cellX + offsetX;
                    int mask = RiddleBoard.cellBits[row][col];
                    if ((RiddleBoard.bitMasks[candidate] & mask) > 0) {
                        batch.drawHudNumberAltScaled(x, y, scale, code);
                    } else {
                        batch.setColor(1.0F, 1.0F, 1.0F, 0.3F);
                        batch.drawHudNumberAltScaled(x, y, scale, code);
                        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                }
            }
        }
    }

    private void drawCell(int row, int col, float scale) {
        // The hinted cell gets a full-cell red backing that fades like the entry hint. It is drawn
        // before the content so the numbers stay on top.
        if (RiddleBoard.hintRow == row && RiddleBoard.hintCol == col) {
            float hintAlpha = 1.0F - RiddleBoard.hintTimer / 2.0F;
            setColorArrayAlpha(redHighlight, hintAlpha);
            float x = RiddleBoard.boardLeft + col * RiddleBoard.cellWidth + RiddleBoard.cellHalfWidth;
            float y = RiddleBoard.boardTop + row * RiddleBoard.cellPixelHeight + RiddleBoard.cellHalfHeight;
            batch.drawCenteredSized(Assets.pixelRegion, x, y, RiddleBoard.cellWidth, RiddleBoard.cellPixelHeight);
            batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        // A negative cellIndexByBit means the mask maps to no single candidate index, so the cell
        // shows its candidate grid.
        if (RiddleBoard.cellIndexByBit[RiddleBoard.cellBits[row][col]] < 0) {
            drawCandidates(row, col, scale);
        } else {
            drawMark(row, col, scale);
        }
    }

    private void drawBackgroundTiles() {
        // Sizes the pixel tile to 90% of the cell width, leaving a gap between neighbouring tiles.
        float scale = 0.9F * RiddleBoard.cellWidth / Assets.pixelRegion.getRegionWidth();
        for (int row = 0; row < RiddleBoard.gridRows; row++) {
            setPaletteColor(row);
            for (int col = 0; col < RiddleBoard.gridCols; col++) {
                float x = RiddleBoard.boardLeft + (col + 0.5F) * RiddleBoard.cellWidth;
                float y = RiddleBoard.boardTop + (row + 0.5F) * RiddleBoard.cellPixelHeight;
                batch.drawScaledRotated(Assets.pixelRegion, x, y, 0.0F, scale);
            }
        }
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void drawGrid() {
        // Text scale is the cell width relative to 120.
        float scale = RiddleBoard.cellWidth / 120.0F;
        for (int row = 0; row < RiddleBoard.gridRows; row++) {
            for (int col = 0; col < RiddleBoard.gridCols; col++) {
                drawCell(row, col, scale);
            }
        }
    }

    /**
     * Overlays a large picker for the selected cell. It draws a backing three houses across, a
     * tile tinted by the selected row, then that cell's candidates in the same 3 by 3 order as
     * drawCandidates, with present ones opaque and excluded ones at 0.3. Nothing is drawn while
     * either selection index is negative.
     */
    private void drawSelection() {
        if (RiddleBoard.selectedRow < 0 || RiddleBoard.selectedCol < 0) {
            return;
        }
        float scale = RiddleBoard.gridWidth / Assets.pixelRegion.getRegionWidth();
        batch.drawCenteredSized(Assets.backgroundRegion, RiddleBoard.boardCenterX, RiddleBoard.boardCenterY, RiddleBoard.houseWidth * 3.0F, RiddleBoard.houseHeight * 3.0F);
        setPaletteColor(RiddleBoard.selectedRow);
        batch.drawScaledRotated(Assets.pixelRegion, RiddleBoard.boardCenterX, RiddleBoard.boardCenterY, 0.0F, scale);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        float scaleText = RiddleBoard.houseWidth * 3.0F * 0.003F;
        float baseX = RiddleBoard.gridMinX;
        float baseY = RiddleBoard.gridMinY;
        for (int row = 0; row < 3; row++) {
            float offsetY = row * RiddleBoard.houseHeight + RiddleBoard.houseHeight * 0.5F;
            float y = baseY + offsetY;
            for (int col = 0; col < 3; col++) {
                int candidate = (2 - row) * 3 + col;
                if (candidate < RiddleBoard.gridCols) {
                    // Codes use the selected row, so the picker shows the same numbers as the cell
                    // itself.
                    int code = (RiddleBoard.gridRows - 1 - RiddleBoard.selectedRow) * 10 + candidate + 11;
                    float offsetX = col * RiddleBoard.houseWidth + RiddleBoard.houseWidth * 0.5F;
                    float x = baseX + offsetX;
                    int mask = RiddleBoard.cellBits[RiddleBoard.selectedRow][RiddleBoard.selectedCol];
                    if ((RiddleBoard.bitMasks[candidate] & mask) > 0) {
                        batch.drawHudNumberAltScaled(x, y, scaleText, code);
                    } else {
                        batch.setColor(1.0F, 1.0F, 1.0F, 0.3F);
                        batch.drawHudNumberAltScaled(x, y, scaleText, code);
                        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                }
            }
        }
    }

    /**
     * Three full-width horizontal separators at fixed heights, in the faint white tint.
     */
    private void drawFrame() {
        setColorArray(whiteTint);
        float width = 3.0F;
        float y = 128.0F;
        batch.drawBetween(width, 0.0F, y, 720.0F, y, Assets.pixelRegion);
        y = 441.6F;
        batch.drawBetween(width, 0.0F, y, 720.0F, y, Assets.pixelRegion);
        y = 1088.0F;
        batch.drawBetween(width, 0.0F, y, 720.0F, y, Assets.pixelRegion);
        batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void drawIntro() {
        // The label fades in over the first 2 units of solveProgress: 1 gives alpha 0.5, and 2 or
        // more gives 1.
        float alpha = RiddleBoard.solveProgress / 2.0F;
        if (alpha > 1.0F) {
            alpha = 1.0F;
        }
        // force is false, so when caching is on, the label reuses its last transform.
        Assets.loadingLabel.renderTextCached(batch, alpha, 0.71F, 360.0F, 640.0F, false);
    }

    /**
     * Lays entries out in three columns of batchSize slots, filled column by column: entryIndex =
     * slot + batchSize * column. With batchSize 7, column 1 slot 2 is entry 9. batchSize is at
     * least entryCount / 3 rounded up, so every entry gets a slot, and slots past entryCount stay
     * empty.
     */
    private void drawEntries() {
        float rowSpacingFixed = 0.71F * RiddleBoard.rowSpacing;
        float scale = rowSpacingFixed * 0.012F;
        // Size factor for the clue backing tiles, derived from rowSpacing, aspectScale and the
        // texture width.
        float stretch = 0.94F * RiddleBoard.rowSpacing / Assets.aspectScale / Assets.pixelRegion.getRegionWidth();
        for (int row = 0; row < 3; row++) {
            for (int slot = 0; slot < RiddleSolver.batchSize; slot++) {
                int entryIndex = slot + RiddleSolver.batchSize * row;
                if (entryIndex < RiddleSolver.entryCount) {
                    drawEntry(slot, row, entryIndex, scale, stretch);
                }
            }
        }
    }

    public void render() {
        // While solveProgress is non-negative, only the intro label is drawn.
        if (RiddleBoard.solveProgress >= 0.0F) {
            drawIntro();
            return;
        }
        drawFrame();
        drawBackgroundTiles();
        drawGrid();
        drawGridLines();
        // The picker shows only when statusCode is 0.
        if (RiddleBoard.statusCode == 0) {
            drawSelection();
        }
        drawEntries();
    }

    /**
     * Draws a clue triple at any point with fixed spacing and full alpha. maxIndex is at least 5,
     * and gridRows on larger boards, so palette tints match board rows when gridRows is 5 or more.
     */
    public void drawEntryTriple(float centerX, float centerY, int[] clue, float scale, float stretch) {
        int maxIndex = Math.max(5, RiddleBoard.gridRows);
        if (clue[1] < 0) {
            drawCluePart(centerX - 37.851433F, centerY, scale, clue[0], stretch, 1.0F, maxIndex);
            drawIcon(centerX, centerY, scale, -clue[1], stretch, 1.0F);
            drawCluePart(centerX + 37.851433F, centerY, scale, clue[2], stretch, 1.0F, maxIndex);
        } else {
            drawCluePart(centerX - 37.851433F, centerY, scale, clue[0], stretch, 1.0F, maxIndex);
            drawCluePart(centerX, centerY, scale, clue[1], stretch, 1.0F, maxIndex);
            drawCluePart(centerX + 37.851433F, centerY, scale, clue[2], stretch, 1.0F, maxIndex);
        }
    }
}
