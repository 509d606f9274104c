/*
 * Holds one row of a linear constraint system, which toString prints as pivot = constant + sum of
 * coefficient × variable. Each add method fills the terms and constant for one kind of constraint.
 * pivot solves the row for a chosen variable, and addRowToVariables records the row in the row
 * list of every variable it uses. Terms live in a RowVariableList, linked through head and next,
 * that is built with the given HolderCache.
 */
package unnamed;

import java.util.Arrays;

public final class LinearEquationRow {
    /**
     * Null means the row has no pivot yet; toString then prints 0 on the left.
     */
    public SolverVariable pivotVariable;
    public final RowVariableList variables;
    /**
     * The add methods assign this rather than adding to it: addConstant and addDimensionRatio
     * always assign, the others only under the conditions noted below.
     */
    public float constantValue;
    boolean isSimple;
    boolean flagged;


    public LinearEquationRow(HolderCache cache) {
        pivotVariable = null;
        constantValue = 0;
        isSimple = false;
        flagged = false;
        variables = new RowVariableList(this, cache);
    }


    public final void addDifference(SolverVariable variableA, SolverVariable variableB) {
        variables.add(variableA, 1.0F);
        variables.add(variableB, -1.0F);
    }


    final void addBetween(SolverVariable targetTopSide,
                          SolverVariable parentTopSide,
                          int topMargin,
                          float percent,
                          SolverVariable parentBottomSide,
                          SolverVariable targetBottomSide,
                          int bottomMargin) {
        // When both parent sides are the same variable, the row is top + bottom − 2 × parent, and
        // percent and margins are ignored.
        if (parentTopSide == parentBottomSide) {
            variables.add(targetTopSide, 1.0F);
            variables.add(targetBottomSide, 1.0F);
            variables.add(parentTopSide, -2.0F);
        } else if (percent == 0.5F) {
            variables.add(targetTopSide, 1.0F);
            variables.add(parentTopSide, -1.0F);
            variables.add(parentBottomSide, -1.0F);
            variables.add(targetBottomSide, 1.0F);
            // Set only when a margin is positive; with both margins zero or negative, the constant
            // keeps its earlier value. Example: top 8 and bottom 4 give −4.
            if (topMargin > 0 || bottomMargin > 0) {
                constantValue = (-topMargin) + bottomMargin;
            }
        } else if (percent <= 0.0F) {
            variables.add(targetTopSide, -1.0F);
            variables.add(parentTopSide, 1.0F);
            constantValue = topMargin;
        } else if (percent >= 1.0F) {
            variables.add(parentBottomSide, -1.0F);
            variables.add(targetBottomSide, 1.0F);
            constantValue = bottomMargin;
        } else {
            // The top pair is weighted by 1 − percent and the bottom pair by percent. Example:
            // percent 0.25, top 8 and bottom 4 give coefficients ±0.75 and ±0.25 and a constant of
            // −8 × 0.75 + 4 × 0.25 = −5.
            float oneMinusPercent = 1.0F - percent;
            variables.add(targetTopSide, oneMinusPercent * 1.0F);
            variables.add(parentTopSide, oneMinusPercent * (-1.0F));
            variables.add(parentBottomSide, (-1.0F) * percent);
            variables.add(targetBottomSide, 1.0F * percent);
            if (topMargin > 0 || bottomMargin > 0) {
                constantValue = (-topMargin) * oneMinusPercent + bottomMargin * percent;
            }
        }
    }


    public final void addRatio(SolverVariable variableA,
                               SolverVariable variableB,
                               SolverVariable variableC,
                               SolverVariable variableD,
                               float ratio) {
        variables.add(variableA, -1.0F);
        variables.add(variableB, 1.0F);
        variables.add(variableC, ratio);
        variables.add(variableD, -ratio);
    }


    public final void addDimensionRatio(float side, float ratio,
                                        float wholeSizeA, SolverVariable variableA, int marginA,
                                        SolverVariable variableB, int marginB,
                                        SolverVariable variableC, int marginC,
                                        SolverVariable variableD, int marginD) {
        // fraction reduces to side / wholeSizeA. Example: side 50 and wholeSizeA 100 give 0.5, and
        // margins A 2, B 3, C 4, D 6 give a constant of −5 + 2 + 3 = 0. With ratio 0 or equal
        // sizes, the else branch uses a fraction of 1.
        if (ratio != 0 && side != wholeSizeA) {
            float oneRatio = side / ratio;
            float anotherRatio = wholeSizeA / ratio;
            float fraction = oneRatio / anotherRatio;
            constantValue = ((-marginA) - marginB) + marginC * fraction + marginD * fraction;
            variables.add(variableA, 1.0F);
            variables.add(variableB, -1.0F);
            variables.add(variableD, fraction);
            variables.add(variableC, -fraction);
        } else {
            constantValue = (-marginA) - marginB + marginC + marginD;
            variables.add(variableA, 1.0F);
            variables.add(variableB, -1.0F);
            variables.add(variableD, 1.0F);
            variables.add(variableC, -1.0F);
        }
    }


    /**
     * Keeps the constant non-negative by flipping the variable's sign: offset −5 gives constant 5
     * and +1 × variable, and offset 5 gives constant 5 and −1 × variable.
     */
    public final void addConstant(SolverVariable variable, int offset) {
        if (offset < 0) {
            constantValue = -offset;
            variables.add(variable, 1.0F);
        } else {
            constantValue = offset;
            variables.add(variable, -1.0F);
        }
    }


    public final void addTwoVariables(SolverVariable variableA,
                                      SolverVariable variableB,
                                      int offset) {
        // Here and in the two methods below, a negative offset is stored as its absolute value and
        // every term's sign is flipped, while offset 0 leaves constantValue untouched. Example:
        // offset −3 gives constant 3 with +A −B.
        boolean hasOffset = false;

        if (offset != 0) {
            if (offset < 0) {
                offset = -offset;
                hasOffset = true;
            }
            constantValue = offset;
        }

        if (!hasOffset) {
            variables.add(variableA, -1.0F);
            variables.add(variableB, 1.0F);
        } else {
            variables.add(variableA, 1.0F);
            variables.add(variableB, -1.0F);
        }
    }


    public final void addThreeVariables(SolverVariable variableA,
                                        SolverVariable variableB,
                                        SolverVariable variableC,
                                        int offset) {
        boolean hasOffset = false;

        if (offset != 0) {
            if (offset < 0) {
                offset = -offset;
                hasOffset = true;
            }
            constantValue = offset;
        }

        if (!hasOffset) {
            variables.add(variableA, -1.0F);
            variables.add(variableB, 1.0F);
            variables.add(variableC, 1.0F);
        } else {
            variables.add(variableA, 1.0F);
            variables.add(variableB, -1.0F);
            variables.add(variableC, -1.0F);
        }
    }


    public final void addNegatedThree(SolverVariable variableA,
                                      SolverVariable variableB,
                                      SolverVariable variableC,
                                      int offset) {
        boolean hasOffset = false;

        if (offset != 0) {
            if (offset < 0) {
                offset = -offset;
                hasOffset = true;
            }
            constantValue = offset;
        }

        // Differs from addThreeVariables only in C's sign: the default is −A + B − C.
        if (!hasOffset) {
            variables.add(variableA, -1.0F);
            variables.add(variableB, 1.0F);
            variables.add(variableC, -1.0F);
        } else {
            variables.add(variableA, 1.0F);
            variables.add(variableB, -1.0F);
            variables.add(variableC, 1.0F);
        }
    }


    public final void pivot(SolverVariable v) {
        // An existing pivot goes back among the terms with coefficient −1, turning pivot = c +
        // terms into 0 = c + terms − pivot before the row is solved again.
        if (pivotVariable != null) {
            variables.add(pivotVariable, -1.0F);
            pivotVariable = null;
        }

        // Removing v with coefficient a and dividing everything by −a leaves v = (c + rest) / −a.
        // Example: 0 = 4 + 2x − y solved for x gives a factor of −2, a constant of −2 and a y
        // coefficient of 0.5. Solved for y, the factor is 1 and nothing is divided.
        float factor = -variables.remove(v);
        pivotVariable = v;
        if (factor == 1.0F) {
            return;
        }
        constantValue /= factor;
        RowVariableList list = variables;
        // Stops at the −1 end marker or after size entries, whichever comes first.
        for (int i = list.head, count = 0; i != -1 && count < list.size; i = list.next[i], count++) {
            list.values[i] /= factor;
        }
    }


    @Override
    public final String toString() {
        // Tracks whether anything has been written on the right side, so the first term gets no
        // leading plus and an empty side prints 0.0.
        boolean value = false;
        String s = "";
        if (pivotVariable == null) {
            s += "0";
        } else {
            s += "" + pivotVariable;
        }

        s += " = ";

        if (constantValue != 0) {
            s += constantValue;
            value = true;
        }

        {
            int count = variables.size;
            int i = 0;
            // Walks slots by index rather than in the linked order used by pivot, and skips null
            // slots. Example: pivot x, constant 0, y −1 and z 2 print "x = - y + 2.0 z".
            while (i < count) {
                SolverVariable variable = variables.getVariable(i);
                if (variable != null) {
                    float variableValue = variables.getValue(i);
                    String name = variable.toString();

                    if (!value) {
                        if (variableValue < 0) {
                            s += "- ";
                            variableValue *= -1;
                        }
                    } else if (variableValue > 0) {
                        s += " + ";
                    } else {
                        s += " - ";
                        variableValue *= -1;
                    }

                    if (variableValue == 1) {
                        s += name;
                    } else {
                        s += variableValue + " " + name;
                    }

                    value = true;
                }
                i++;
            }
        }

        if (!value) {
            s += 0.0;
        }

        return s;
    }


    /**
     * Each variable keeps an array of the rows it appears in. A linear search by reference adds
     * this row only once, and a full array is doubled in length before the append.
     */
    final void addRowToVariables() {
        for (int i = variables.head, count = 0; i != -1 && count < variables.size; i = variables.next[i], count++) {
            SolverVariable variable = variables.cache.variables[variables.variableIndexes[i]];
            int j = 0;

            while (j < variable.rowCount && variable.rows[j] != this) {
                j++;
            }

            // Register this row with the variable unless it is already listed.
            if (j >= variable.rowCount) {
                int length = variable.rows.length;
                if (variable.rowCount >= length) {
                    variable.rows = Arrays.copyOf(variable.rows, length + length);
                }
                variable.rows[variable.rowCount] = this;
                variable.rowCount++;
            }
        }
    }


    /**
     * Delegates to RowVariableList.mergeRow, passing this row along with the other.
     */
    public final void mergeRow(LinearEquationRow row) {
        variables.mergeRow(this, row);
    }
}
