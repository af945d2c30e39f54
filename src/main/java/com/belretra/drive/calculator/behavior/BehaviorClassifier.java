/*
 * Turns sensor-derived numbers into BehaviorType labels. It uses threshold rules on three-value
 * decision sums, fixed decision trees over 21-value and 9-value feature vectors, a segment check
 * on raw motions, recursive downsampling and a majority vote over labels. The methods hold no
 * state and share only the two constants. Every classifier returns null when the array length is
 * not the one it expects.
 */
package com.belretra.drive.calculator.behavior;

import com.belretra.drive.model.Motion;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.StatisticsUtils;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.List;
import java.util.Map;

public class BehaviorClassifier {
    /**
     * Window length in samples; isFullWindow requires exactly this many and isWindowReady at least
     * this many.
     */
    public static final int SAMPLE_COUNT = 150;
    /**
     * Used only by classifySegments, whose minimum input is BLOCK_SIZE * 5 = 25 motions.
     */
    public static final int BLOCK_SIZE = 5;

    /**
     * Splits the motions into time segments of a little over a second, then walks adjacent pairs
     * of segments. A segment is quiet when the summed standard deviations of x, y and z are at
     * most 0.1. The first pair where both segments are active decides the result: 1 if the pair
     * spans at least 60 samples, otherwise -1. The method returns -1 for fewer than 25 motions and
     * 0 when no active pair is found.
     */
    public static int classifySegments(List<Motion> motions) {
        int size = motions.size();
        if (size < (BLOCK_SIZE * 5)) {
            return -1;
        }

        // check motion distribution
        List<Double> x = ZebraCollectionUtil.newLinkedList();
        List<Double> y = ZebraCollectionUtil.newLinkedList();
        List<Double> z = ZebraCollectionUtil.newLinkedList();
        // Seeded with index 0, so the first segment starts at the first motion.
        List<Integer> breakPointFinder = ZebraCollectionUtil.newArrayList(0);

        final long interval = 1000;
        long startTime = motions.get(0).getTime();
        for (int i = 0; i < motions.size(); i++) {
            Motion mm = motions.get(i);
            // A new segment starts only when strictly more than 1000 ms have passed since the
            // current one began. For example, with times 0, 500, 1000 and 1001, a breakpoint is
            // added at index 3 and not at index 2.
            if (mm.getTime() - startTime > interval) {
                breakPointFinder.add(i);
                startTime = mm.getTime();
            }
            x.add(mm.getAccelerationX());
            y.add(mm.getAccelerationY());
            z.add(mm.getAccelerationZ());
        }

        double STATE_DISTRIBUTION_FLAG = 0.1;
        int i = 0;
        // Each pass needs three breakpoints to bound two segments. Samples after the last
        // breakpoint are never measured, and fewer than three breakpoints returns 0.
        while (i < breakPointFinder.size() - 2) {
            int start = breakPointFinder.get(i);
            int mid = breakPointFinder.get(i + 1);
            int end = breakPointFinder.get(i + 2);

            // The subList ranges are half-open, so start belongs to this segment and mid begins
            // the next.
            double total = StatisticsUtils.standardDeviation(x.subList(start, mid))
                    + StatisticsUtils.standardDeviation(y.subList(start, mid))
                    + StatisticsUtils.standardDeviation(z.subList(start, mid));
            // A quiet first segment moves the scan one segment on, so the active second segment
            // becomes the next pair's first.
            if (total <= STATE_DISTRIBUTION_FLAG) {
                ++i;
                continue;
            }

            total = StatisticsUtils.standardDeviation(x.subList(mid, end))
                    + StatisticsUtils.standardDeviation(y.subList(mid, end))
                    + StatisticsUtils.standardDeviation(z.subList(mid, end));
            if (total <= STATE_DISTRIBUTION_FLAG) {
                // the second segment is quiet, continue after it
                i += 2;
                continue;
            }

            // For example, breakpoints 0, 30 and 70 with both segments active give 70 - 0 = 70,
            // which is at least 60, so the result is 1.
            return end - start >= 60 ? 1 : -1;
        }

        return 0;
    }

    public static boolean isFullWindow(int size) {
        return size == SAMPLE_COUNT;
    }

    public static boolean isWindowReady(int size) {
        return size >= SAMPLE_COUNT;
    }

    /**
     * Picks stepSize elements spread over the list by splitting it in halves recursively. The
     * first half gets stepSize / 2 picks (rounded down) and the second half gets the rest, and a
     * single pick takes the middle element, index size / 2. For example, 0..9 with stepSize 4
     * gives [1, 3, 6, 8]: [0..4] with 2 picks yields the middles of [0,1] and [2,3,4], and [5..9]
     * yields 6 and 8.
     */
    public static List downsample(List list, int stepSize) {
        if (stepSize == 1) {
            return ZebraCollectionUtil.newArrayList(list.get(list.size() / 2));
        }

        if (stepSize >= list.size()) {
            // When there are no more picks than elements, the argument list itself is returned,
            // not a copy.
            return list;
        }

        int first = list.size() / 2;
        List sub1 = ZebraCollectionUtil.newArrayList(list.subList(0, first).iterator());
        List sub2 = ZebraCollectionUtil.newArrayList(list.subList(first, list.size()).iterator());
        int step1 = stepSize / 2;

        List step1List = downsample(sub1, step1);
        step1List.addAll(downsample(sub2, stepSize - step1));

        return step1List;
    }

    /**
     * Sums the three decision values. A sum below 0.26 is quiet, 2.7 or more is walk, and anything
     * between is unknown. For example, {0.1, 0.1, 0.05} sums to 0.25 and is labelled quiet.
     */
    public static BehaviorType decideSimple(double[] decision) {
        if (decision.length != 3) {
            return null;
        }

        BehaviorType type;
        double sum = decision[0] + decision[1] + decision[2];
        if (sum < 0.26d) {
            type = BehaviorType.BEHAVIOR_QUIET;
        } else if (sum >= 2.7d) {
            type = BehaviorType.BEHAVIOR_WALK;
        } else {
            type = BehaviorType.BEHAVIOR_UN_KNOW;
        }

        return type;
    }

    /**
     * Same sum as decideSimple, with different cut-offs: at most 0.175 is quiet and strictly above
     * 4.008 is walk. A sum of exactly 0.175 is quiet, while exactly 4.008 is unknown.
     */
    public static BehaviorType decideLoose(double[] decision) {
        if (decision.length != 3) {
            return null;
        }

        BehaviorType type;
        double sum = decision[0] + decision[1] + decision[2];
        if (sum <= 0.175d) {
            type = BehaviorType.BEHAVIOR_QUIET;
        } else if (sum > 4.008d) {
            type = BehaviorType.BEHAVIOR_WALK;
        } else {
            type = BehaviorType.BEHAVIOR_UN_KNOW;
        }

        return type;
    }

    /**
     * A fixed decision tree over a 21-value feature vector, using features 0–5, 9–11, 13, 14, 17
     * and 20. Every leaf assigns a label, so for a vector of the right length the result is always
     * DRIVING, LIKE_DRIVING or PLAY. For example, feature 14 = 0.1, feature 4 = 1.0, feature 17 =
     * 3 and features 3–5 summing to 2 give LIKE_DRIVING.
     */
    public static BehaviorType decideFeatures(double[] f) {
        if (f.length != 21) {
            return null;
        }

        BehaviorType type = BehaviorType.BEHAVIOR_UN_KNOW;

        double x12 = f[12];
        double x13 = f[13];
        double x4  = f[4];
        double x3  = f[3];
        double x14 = f[14];
        double x35 = f[3] + f[4] + f[5];
        double x31 = f[3];
        // Euclidean length of features 9–11; for example 3, 4 and 0 give 5.
        double x9  = Math.sqrt(Math.pow(f[9], 2) + Math.pow(f[10], 2) + Math.pow(f[11], 2));
        double x02 = f[0] + f[1] + f[2];
        double x17 = f[17];
        double x20 = f[20];

        // In the low feature-14 branch, only feature 4 in (0.283, 2.234], feature 17 at most 5.73
        // and features 3–5 summing to at most 3.827 avoid PLAY.
        if (x14 <= 0.234) {
            if (x4 > 0.283) {
                if (x4 <= 2.234) {
                    if (x17 <= 5.73) {
                        if (x35 <= 3.827) {
                            type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                        } else {
                            type = BehaviorType.BEHAVIOR_PLAY;
                        }
                    } else {
                        type = BehaviorType.BEHAVIOR_PLAY;
                    }
                } else {
                    type = BehaviorType.BEHAVIOR_PLAY;
                }
            } else {
                type = BehaviorType.BEHAVIOR_PLAY;
            }
        } else {
            // In the high feature-14 branch, the first split is on the sum of features 0–2 at
            // 1.943. The lower side splits again on feature 14 at 0.447, and the upper side on the
            // magnitude x9.
            if (x02 <= 1.943) {
                if (x14 <= 0.447) {
                    if (x02 <= 0.774) {
                        if (x4 <= 2.223) {
                            if (x20 <= 5.569) {
                                if (x02 <= 0.467) {
                                    type = BehaviorType.BEHAVIOR_DRIVING;
                                } else {
                                    if (x14 <= 0.337) {
                                        type = BehaviorType.BEHAVIOR_PLAY;
                                    } else {
                                        type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                                    }
                                }
                            } else {
                                type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                            }
                        } else {
                            type = BehaviorType.BEHAVIOR_PLAY;
                        }
                    } else {
                        type = BehaviorType.BEHAVIOR_PLAY;
                    }
                } else {
                    if (x9 <= 48.889) {
                        if (x02 <= 1.036) {
                            if (x35 <= 4.335) {
                                type = BehaviorType.BEHAVIOR_DRIVING;
                            } else {
                                if (x4 <= 0.592) {
                                    type = BehaviorType.BEHAVIOR_PLAY;
                                } else {
                                    type = BehaviorType.BEHAVIOR_DRIVING;
                                }
                            }
                        } else {
                            if (x17 <= 1.422) {
                                type = BehaviorType.BEHAVIOR_DRIVING;
                            } else {
                                type = BehaviorType.BEHAVIOR_PLAY;
                            }
                        }
                    } else {
                        if (x20 <= 2.401) {
                            type = BehaviorType.BEHAVIOR_DRIVING;
                        } else {
                            if (x9 <= 227.353) {
                                type = BehaviorType.BEHAVIOR_DRIVING;
                            } else {
                                type = BehaviorType.BEHAVIOR_PLAY;
                            }
                        }
                    }
                }
            } else {
                if (x9 <= 17.241) {
                    type = BehaviorType.BEHAVIOR_DRIVING;
                } else {
                    if (x14 <= 1.748) {
                        type = BehaviorType.BEHAVIOR_PLAY;
                    } else {
                        if (x02 <= 2.929) {
                            if (x13 <= 1.076) {
                                type = BehaviorType.BEHAVIOR_PLAY;
                            } else {
                                type = BehaviorType.BEHAVIOR_DRIVING;
                            }
                        } else {
                            if (x4 <= 0.881) {
                                type = BehaviorType.BEHAVIOR_PLAY;
                            } else {
                                if (x02 <= 3.891) {
                                    type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                                } else {
                                    type = BehaviorType.BEHAVIOR_PLAY;
                                }
                            }
                        }
                    }
                }
            }
        }

        return type;
    }

    /**
     * A second fixed decision tree over the same 21-value layout, with its own thresholds. Every
     * leaf assigns a label, so for length 21 the result is always DRIVING, LIKE_DRIVING or PLAY.
     */
    public static BehaviorType decideFeaturesAlt(double[] decision) {
        if (decision.length != 21) {
            return null;
        }

        BehaviorType type = null;

        double f13 = decision[13];
        double f4  = decision[4];
        double f3  = decision[3];
        double f2  = decision[4];
        // Here f14 is the sum of features 12–14. The tree's own splits on feature 14 read
        // decision[14] directly.
        double f14 = decision[12] + decision[13] + decision[14];
        double f35 = decision[3] + decision[4] + decision[5];
        double f33 = decision[3];

        double f9 = Math.sqrt(Math.pow(decision[9], 2) + Math.pow(decision[10], 2) + Math.pow(decision[11], 2));
        double f02 = decision[0] + decision[1] + decision[2];
        double f17 = decision[17];
        double f20 = decision[20];

        if (decision[14] <= 0.217) {
            if (decision[4] > 0.289) {
                if (decision[4] <= 2.113) {
                    if (f02 > 0.131) {
                        if (f02 <= 0.699) {
                            if (decision[20] <= 6.963) {
                                if (decision[13] <= 0.317) {
                                    if (f02 <= 0.192) {
                                        if (decision[14] <= 0.129) {
                                            type = BehaviorType.BEHAVIOR_PLAY;
                                        } else {
                                            type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                                        }
                                    } else {
                                        type = BehaviorType.BEHAVIOR_PLAY;
                                    }
                                } else {
                                    type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                                }
                            } else {
                                type = BehaviorType.BEHAVIOR_PLAY;
                            }
                        } else {
                            type = BehaviorType.BEHAVIOR_PLAY;
                        }
                    } else {
                        type = BehaviorType.BEHAVIOR_PLAY;
                    }
                } else {
                    type = BehaviorType.BEHAVIOR_PLAY;
                }
            } else {
                type = BehaviorType.BEHAVIOR_PLAY;
            }
        } else {
            // In the high feature-14 branch, a sum of features 3–5 above 5.198 or a magnitude of
            // 9–11 above 175.967 gives PLAY before any other test.
            if (f35 > 5.198) {
                type = BehaviorType.BEHAVIOR_PLAY;
            } else if (f9 > 175.967) {
                type = BehaviorType.BEHAVIOR_PLAY;
            } else if (decision[14] <= 0.428) {
                if (f02 <= 0.646) {
                    if (f9 <= 77.369) {
                        if (f35 <= 4.669) {
                            if (f20 <= 5.02) {
                                type = BehaviorType.BEHAVIOR_DRIVING;
                            } else {
                                if (f2 <= 0.543) {
                                    type = BehaviorType.BEHAVIOR_DRIVING;
                                } else {
                                    if (f14 <= 0.741) {
                                        type = BehaviorType.BEHAVIOR_PLAY;
                                    } else {
                                        type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                                    }
                                }
                            }
                        } else {
                            type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                        }
                    } else {
                        type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                    }
                } else {
                    if (f14 <= 1.276) {
                        if (f35 <= 4.515) {
                            if (f20 <= 4.698) {
                                type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                            } else {
                                type = BehaviorType.BEHAVIOR_PLAY;
                            }
                        } else {
                            type = BehaviorType.BEHAVIOR_PLAY;
                        }
                    } else {
                        type = BehaviorType.BEHAVIOR_PLAY;
                    }
                }
            } else {
                if (f02 <= 1.78) {
                    if (f9 <= 48.593) {
                        // Either a small magnitude or a low feature 13 gives DRIVING. For example,
                        // f9 = 30 with f13 = 0.2 is DRIVING, even though f9 is above 17.8.
                        if (f9 <= 17.8 || f13 <= 0.313) {
                            type = BehaviorType.BEHAVIOR_DRIVING;
                        } else if (f2 > 0.963) {
                            if (f20 <= 4.215) {
                                type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                            } else {
                                type = BehaviorType.BEHAVIOR_DRIVING;
                            }
                        } else if (f35 > 4.202) {
                            type = BehaviorType.BEHAVIOR_PLAY;
                        } else if (f02 > 0.943) {
                            type = BehaviorType.BEHAVIOR_PLAY;
                        } else {
                            type = BehaviorType.BEHAVIOR_DRIVING;
                        }
                    } else {
                        if (decision[14] <= 0.694 && f02 > 0.897) {
                            type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                        } else {
                            type = BehaviorType.BEHAVIOR_DRIVING;
                        }
                    }
                } else {
                    if (f9 <= 131.49) {
                        if (f9 <= 22.623) {
                            type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                        } else {
                            if (f17 <= 0.464 && f14 <= 4.938) {
                                type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                            } else {
                                type = BehaviorType.BEHAVIOR_PLAY;
                            }
                        }
                    } else {
                        type = BehaviorType.BEHAVIOR_DRIVING;
                    }
                }
            }
        }

        return type;
    }

    /**
     * Takes a 9-value vector, labels it with classifyBasic, then turns PLAY into DRIVING when
     * features 3 and 4 sum to at most 20. For example, PLAY with 12 becomes DRIVING, while PLAY
     * with 25 stays PLAY.
     */
    public static BehaviorType decideWithCorrection(double[] decision) {
        if (decision.length != 9) {
            return null;
        }

        BehaviorType type = null;
        double x34 = decision[3] + decision[4];

        BehaviorType blockType = classifyBasic(decision);
        if (blockType == BehaviorType.BEHAVIOR_PLAY && x34 <= 20.0d) {
            type = BehaviorType.BEHAVIOR_DRIVING;
        } else {
            type = blockType;
        }

        return type;
    }

    /**
     * Reads indices 0–8 with no length check of its own; only decideWithCorrection calls it, after
     * that method has checked for 9 values. The result is QUIET when features 6–8 sum to at most
     * 3.078 (for example 1 + 1 + 1 = 3). Otherwise splits on features 1, 7 and 6 give PLAY,
     * DRIVING or LIKE_DRIVING.
     */
    private static BehaviorType classifyBasic(double[] model) {
        BehaviorType type = null;

        double x9 = model[6] + model[7] + model[8];
        double x0 = model[0];
        double x1 = model[1];
        double x2 = model[2];
        double x3 = model[3];
        double x4 = model[4];
        double x5 = model[5];
        double x6 = model[6];
        double x7 = model[7];
        double x8 = model[8];

        if (x9 <= 3.078d) {
            type = BehaviorType.BEHAVIOR_QUIET;
        } else {
            if (x1 <= 0.39d) {
                if (x7 <= 1.028d) {
                    if (x1 <= 0.092d) {
                        type = BehaviorType.BEHAVIOR_PLAY;
                    } else {
                        type = BehaviorType.BEHAVIOR_DRIVING;
                    }
                } else {
                    type = BehaviorType.BEHAVIOR_PLAY;
                }
            } else {
                if (x7 <= 1.093d) {
                    if (x6 <= 0.543d) {
                        type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                    } else {
                        type = BehaviorType.BEHAVIOR_DRIVING;
                    }
                } else {
                    type = BehaviorType.BEHAVIOR_LIKE_DRIVING;
                }
            }
        }

        return type;
    }

    /**
     * Counts each label value and returns the type of the most frequent one. For example, [1, 1,
     * 2] picks 1 with a count of 2.
     */
    public static BehaviorType majorityBehavior(List<Integer> behaviorArray) {
        if (ZebraCollectionUtil.isEmpty(behaviorArray)) return null;

        // The raw label list is written to the debug file before counting.
        ZebraFileUtil.writeDebugFileToSD("judge : " + behaviorArray);

        Map<Integer, Integer> temp = ZebraCollectionUtil.newHashMap();
        for (Integer behavior : behaviorArray) {
            if (!temp.containsKey(behavior)) {
                temp.put(behavior, 1);
            } else {
                temp.put(behavior, temp.get(behavior) + 1);
            }
        }

        int max = 0;
        int maxBehavior = -1;
        for (Map.Entry<Integer, Integer> entry : temp.entrySet()){
            // Ties go to whichever tied value HashMap iteration reaches last, because of ">=".
            // That order is the map's, not the order the labels were added.
            if(entry.getValue() >= max){
                max = entry.getValue();
                maxBehavior = entry.getKey();
            }
        }

        return BehaviorType.fromValue(maxBehavior);
    }
}
