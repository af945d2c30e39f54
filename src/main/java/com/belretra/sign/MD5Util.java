/*
 * Turns a string into its MD5 digest, written as 32 lowercase hex characters. One overload takes a
 * charset name and the other uses the platform default, and main prints one sample digest. Both
 * overloads return an empty string for null, empty or whitespace-only input, and also when hashing
 * fails, so callers get a string instead of an exception.
 */
package com.belretra.sign;

import java.security.MessageDigest;

public class MD5Util {
    public MD5Util() {
    }

    /**
     * Encodes inStr with the named charset before hashing, so the same text gives the same digest
     * whatever the device default is. A charset name the runtime does not know makes getBytes
     * throw before anything is appended, so the catch returns an empty string.
     */
    public static String md5Encode(String inStr, String enCoding) {
        StringBuffer sb = new StringBuffer();
        if(inStr != null && !"".equals(inStr.trim())) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(inStr.getBytes(enCoding));
                byte[] digest = md5.digest();

                for(int i = 0; i < digest.length; ++i) {
                    // Masking with 255 turns the signed byte into 0..255, so byte -1 gives "ff"
                    // rather than "ffffffff". A value below 16, such as 10, gives "a", which the
                    // next check pads to "0a" so that each byte yields exactly two characters.
                    String shaHex = Integer.toHexString(digest[i] & 255);
                    if(shaHex.length() == 1) {
                        sb.append("0");
                    }

                    sb.append(shaHex);
                }
            } catch (Exception e) {
                return sb.toString();
            }
        }

        return sb.toString();
    }

    /**
     * Follows the same digest steps, but the bytes come from the platform default charset. For
     * non-ASCII text the result can therefore differ from md5Encode(inStr, "utf-8").
     */
    public static String md5Encode(String inStr) {
        StringBuffer sb = new StringBuffer();
        if(inStr != null && !"".equals(inStr.trim())) {
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(inStr.getBytes());
                byte[] digest = md5.digest();

                for(int i = 0; i < digest.length; ++i) {
                    String shaHex = Integer.toHexString(digest[i] & 255);
                    if(shaHex.length() == 1) {
                        sb.append("0");
                    }

                    sb.append(shaHex);
                }
            } catch (Exception e) {
                return sb.toString();
            }
        }

        return sb.toString();
    }

    /**
     * Prints the UTF-8 digest of a fixed sample string to standard output.
     */
    public static void main(String[] args) {
        String str = "11021201090009<ipsn_info><appl_no>1144120070138812</appl_no><ipsn_num>2</ipsn_num><sum_face_amnt>204000</sum_face_amnt><sum_prem>2.00</sum_prem><deal_flag>1</deal_flag><ipsn_lst><ipsn_no>1</ipsn_no><ipsn_name>A</ipsn_name><ipsn_sex>M</ipsn_sex><ipsn_birth_date>1987-10-03</ipsn_birth_date><ipsn_id_type>I</ipsn_id_type><ipsn_id_code>110782198710031843</ipsn_id_code><master_ipsn_no></master_ipsn_no><hldr_name></hldr_name><hldr_id_type></hldr_id_type><hldr_id_no></hldr_id_no><ipsn_email_address></ipsn_email_address><ipsn_mobil></ipsn_mobil><ipsn_occ_class_code></ipsn_occ_class_code><ipsn_company_name></ipsn_company_name><ipsn_cust_comu_addr></ipsn_cust_comu_addr><ipsn_post_code></ipsn_post_code><ipsn_telephone></ipsn_telephone><psn_telephone_o></psn_telephone_o><rel_to_phr></rel_to_phr><ipsn_type></ipsn_type><ipsn_health_stat_flag></ipsn_health_stat_flag><ipsn_contact_share_flag></ipsn_contact_share_flag><in_service_flag></in_service_flag><ipsn_sss></ipsn_sss><ipsn_ssc></ipsn_ssc><ipsn_ssn></ipsn_ssn><bank_code></bank_code><bankacc_no></bankacc_no><bankacc_name></bankacc_name></ipsn_lst><ipsn_lst><ipsn_no>2</ipsn_no><ipsn_name>张三</ipsn_name><ipsn_sex>F</ipsn_sex><ipsn_birth_date>1987-10-04</ipsn_birth_date><ipsn_id_type>I</ipsn_id_type><ipsn_id_code>140782198710041841</ipsn_id_code><master_ipsn_no></master_ipsn_no><hldr_name></hldr_name><hldr_id_type></hldr_id_type><hldr_id_no></hldr_id_no><ipsn_email_address></ipsn_email_address><ipsn_mobil></ipsn_mobil><ipsn_occ_class_code></ipsn_occ_class_code><ipsn_company_name></ipsn_company_name><ipsn_cust_comu_addr></ipsn_cust_comu_addr><ipsn_post_code></ipsn_post_code><ipsn_telephone></ipsn_telephone><psn_telephone_o></psn_telephone_o><rel_to_phr></rel_to_phr><ipsn_type></ipsn_type><ipsn_health_stat_flag></ipsn_health_stat_flag><ipsn_contact_share_flag></ipsn_contact_share_flag><in_service_flag></in_service_flag><ipsn_sss></ipsn_sss><ipsn_ssc></ipsn_ssc><ipsn_ssn></ipsn_ssn><bank_code></bank_code><bankacc_no></bankacc_no><bankacc_name></bankacc_name></ipsn_lst></ipsn_info>";
        System.out.println(md5Encode(str,"utf-8"));
    }
}
