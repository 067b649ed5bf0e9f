/*
 * Orders result rows by the fragment's sortColumn and sortOrder, which it reads on every
 * comparison, so those fields must not change during a sort. It compares element sortColumn + 1 of
 * each row, matching the adapter's offset. It returns 0 when the values are equal or when
 * sortOrder is neither 1 nor 2.
 */
package com.drateto.function;

import java.util.Comparator;

public class RowComparator implements Comparator<String[]> {
    final RiskHedgingResultFragment fragment;

    public RowComparator(RiskHedgingResultFragment ref)
    {
        fragment = ref;
    }

    @Override
    public int compare(String[] o1, String[] o2)
    {
        return compareRows(o1, o2);
    }

    public int compareRows(String[] str1, String[] str2)
    {
        // With sortOrder 1 the order is ascending: the larger value returns 1 and moves later.
        if (fragment.sortOrder == 1)
        {
            // Elements 1, 4 and 9 are compared as strings, so "10" sorts before "9". Every other
            // element is parsed as a double and must be numeric.
            if ((fragment.sortColumn + 1) == 1 || (fragment.sortColumn + 1) == 4 || (fragment.sortColumn + 1) == 9)
            {
                if (str1[fragment.sortColumn + 1].compareTo(str2[fragment.sortColumn + 1]) > 0)
                    return 1;
                else if (str1[fragment.sortColumn + 1].compareTo(str2[fragment.sortColumn + 1]) < 0)
                    return -1;
            }
            // column 11 carries a two-character suffix that is cut off before parsing
            else if ((fragment.sortColumn+1 ) == 11)
            {
                // Example: "12.50xy" is parsed as 12.50. A value shorter than two characters
                // throws.
                double s1 = Double.parseDouble(str1[fragment.sortColumn + 1].substring(0,str1[fragment.sortColumn+1].length()-2));
                double s2 = Double.parseDouble(str2[fragment.sortColumn + 1].substring(0,str2[fragment.sortColumn+1].length()-2));

                if (s1 > s2)
                    return 1;
                else if (s1 < s2)
                    return -1;
            }
            else
            {
                double s1 = Double.parseDouble(str1[fragment.sortColumn + 1]);
                double s2 = Double.parseDouble(str2[fragment.sortColumn + 1]);

                if (s1 > s2)
                    return 1;
                else if (s1 < s2)
                    return -1;
            }

        }
        else if (fragment.sortOrder == 2)
        {
            // The descending branch has the same column rules as the ascending one, with the signs
            // of the results swapped.
            if ((fragment.sortColumn + 1) == 1 || (fragment.sortColumn + 1) == 4 || (fragment.sortColumn + 1) == 9)
            {
                if (str1[fragment.sortColumn + 1].compareTo(str2[fragment.sortColumn + 1]) < 0)
                    return 1;
                else if (str1[fragment.sortColumn + 1].compareTo(str2[fragment.sortColumn + 1]) > 0)
                    return -1;
            }
            else if ((fragment.sortColumn+1 ) == 11)
            {
                double s1 = Double.parseDouble(str1[fragment.sortColumn + 1].substring(0,str1[fragment.sortColumn+1].length()-2));
                double s2 = Double.parseDouble(str2[fragment.sortColumn + 1].substring(0,str2[fragment.sortColumn+1].length()-2));

                if (s1 < s2)
                    return 1;
                else if (s1 > s2)
                    return -1;
            }

            else
            {
                double s1 = Double.parseDouble(str1[fragment.sortColumn + 1]);
                double s2 = Double.parseDouble(str2[fragment.sortColumn + 1]);

                if (s1 < s2)
                    return 1;
                else if (s1 > s2)
                    return -1;
            }
        }
        return 0;

    }
}
