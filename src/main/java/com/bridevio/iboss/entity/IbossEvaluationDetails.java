/*
 * Models a paged review listing: count, page_size and page_no as strings, a Preview list and a
 * list of review entries. Each entry pairs a Customer_info, which holds a User_credit, with a
 * Remark_content that holds image URLs and a Reply_list. All nested classes are non-static inner
 * classes, so each needs an enclosing instance and is serialized together with it.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IbossEvaluationDetails implements Serializable {
	public String count;
	public String page_size;
	public String page_no;
	/**
	 * Both lists start empty, so they are non-null on an instance built with new.
	 */
	public ArrayList<Preview> preview=new ArrayList<Preview>();
	public ArrayList<Remark_content_list> remark_content_list=new ArrayList<Remark_content_list>();

	public class Preview  implements Serializable {
		/**
		 * 评论Id
		 */
		public String remark_id;
		/**
		 * 评论类型
		 */
		public String remark_type;
		
		public String total_count;
	}

	public class Remark_content_list  implements Serializable {
		/**
		 * Both parts are created with the entry itself, each through this entry as its enclosing
		 * instance.
		 */
		public Customer_info customer_info=new Customer_info();
		public Remark_content remark_content=new Remark_content();

		public class Customer_info  implements Serializable {
		    public String user_image;
		    public String user_name;
		    public String user_id;
		    public User_credit user_credit=new User_credit();
		    
		    public class User_credit  implements Serializable {
				/**
				 * 星级
				 */
				public String star;
				/**
				 * 积分等级图片
				 */
				public String credit_image;
				public String credit_value;
			}
		}

		public class Remark_content  implements Serializable {
            public String comment_time;
            public String comment_content;
            public String comment_id;
            public String remark_status;
            /**
             * The only collection here with no initializer, so it may be null where reply_list is
             * not.
             */
            public List<String> product_img;
            public ArrayList<Reply_list> reply_list=new ArrayList<Reply_list>(); 
            
            public class Reply_list  implements Serializable {
            	public String reply_time;
            	public String reply_content;
            }
		}
	}
}
