package com.calvolia.mscapp.carlife.basebean;

import java.util.List;

/**
 * Health consulting history: each question with its doctor.
 */
public class HealthCheckBean {
    private List<QuestionListBean> questionList;

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public static class QuestionListBean {
        private DoctorBean doctor;
        private ProblemBean problem;

        public DoctorBean getDoctor() {
            return doctor;
        }

        public ProblemBean getProblem() {
            return problem;
        }

        public static class DoctorBean {
            private String name;
            private String title;
            private String image;
            private String leveltitle;
            private String clinic;
            private String hospital;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getLeveltitle() {
                return leveltitle;
            }

            public String getClinic() {
                return clinic;
            }

            public String getHospital() {
                return hospital;
            }
        }

        public static class ProblemBean {
            private int id;
            private String status;

            public int getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
