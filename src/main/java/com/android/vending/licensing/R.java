package com.android.vending.licensing;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010001;
        public static final int bannerType=0x7f010005;
        public static final int deliverOnlyText=0x7f010006;
        public static final int isTestMode=0x7f010004;
        public static final int secondsToRefresh=0x7f010000;
        public static final int textColor=0x7f010003;
        public static final int textSize=0x7f010002;
    }
    public static final class color {
        public static final int dark_grey=0x7f070002;
        public static final int lime_green=0x7f070000;
        public static final int lime_green_dark=0x7f070001;
        public static final int row_gray=0x7f070003;
        public static final int row_normal=0x7f070004;
    }
    public static final class drawable {
        public static final int aperativs=0x7f020000;
        public static final int aperativs_active=0x7f020001;
        public static final int aperativs_button=0x7f020002;
        public static final int arrow_left=0x7f020003;
        public static final int arrow_right=0x7f020004;
        public static final int background=0x7f020005;
        public static final int background_250=0x7f020006;
        public static final int beliebt=0x7f020007;
        public static final int drink_picto=0x7f020008;
        public static final int facebook_icon=0x7f020009;
        public static final int fancy=0x7f02000a;
        public static final int favoriten=0x7f02000b;
        public static final int favoriten_active=0x7f02000c;
        public static final int favoriten_button=0x7f02000d;
        public static final int generic_button=0x7f02000e;
        public static final int ibacocktails=0x7f02000f;
        public static final int ibacocktails_active=0x7f020010;
        public static final int ibacocktails_button=0x7f020011;
        public static final int ic_menu_shaker=0x7f020012;
        public static final int icon=0x7f020013;
        public static final int img_0604d68a608d538491ea868f6d1a1744_300=0x7f020014;
        public static final int img_07dc4aa2fdf55efe887bc23468ce0f7b_300=0x7f020015;
        public static final int img_0ccbf7deabe159f285cdd32f8fd3bfd8_300=0x7f020016;
        public static final int img_0ddf2f76e5ea537293b402795a72a0b1_300=0x7f020017;
        public static final int img_0e7882a9e0cd50759606fdb0087b15d3_300=0x7f020018;
        public static final int img_0ed2a63e92b75420bddea0cf0e885bb0_300=0x7f020019;
        public static final int img_1c20e49ebc24587fa3f54869e1f5ea5f_300=0x7f02001a;
        public static final int img_1c6f39f27e015c62bc347f7872700b2b_300=0x7f02001b;
        public static final int img_1d5c9ebe5b855392afa91a0b0daa0d34_300=0x7f02001c;
        public static final int img_1ed97214648b5ac595df758915b18ac2_300=0x7f02001d;
        public static final int img_219045e756fe52d0a295a73577645a89_300=0x7f02001e;
        public static final int img_224876bdd8c953a9bfec66c685783f82_300=0x7f02001f;
        public static final int img_22fb8dc26cd05b3a80db86866b5adbcb_300=0x7f020020;
        public static final int img_25d83436b8fa5e4bb5b50b3465ed684c_300=0x7f020021;
        public static final int img_2be9bee1b03c55c8bc831cc5bc819259_300=0x7f020022;
        public static final int img_2d3b429aad5c57709b02dce912e510c3_300=0x7f020023;
        public static final int img_3091fa2d26a7559883da6bde96e1a8ed_300=0x7f020024;
        public static final int img_32e3511b670557ce9b59c9a1d391edb8_300=0x7f020025;
        public static final int img_33a8dd0db6ea5f0eacfa43554342675d_300=0x7f020026;
        public static final int img_374076c823f85d639d6593fdfd4c2858_300=0x7f020027;
        public static final int img_3c896beb75ae5acf8fde1227f19090b2_300=0x7f020028;
        public static final int img_44eebbd72cbd5b9b959da31b36c12c99_300=0x7f020029;
        public static final int img_47bbd0f9c82a582da74e0bd39ef9be56_300=0x7f02002a;
        public static final int img_47dbddd8afd150adb9abccf1b14973af_300=0x7f02002b;
        public static final int img_4872438380fe57d38b2adbe509a9c4b8_300=0x7f02002c;
        public static final int img_49766c0ea18d5504b3a9ab8c6060e1bb_300=0x7f02002d;
        public static final int img_4ab73d31096e52cd9f7ad26f50d27f46_300=0x7f02002e;
        public static final int img_4d89c93c6149514797a48fbe8d9471f6_300=0x7f02002f;
        public static final int img_4f052f14c6855f29bd394545f1330394_300=0x7f020030;
        public static final int img_4f943357071d5fbfb88f7225e8fc9d9d_300=0x7f020031;
        public static final int img_5509836ce7a656ba903ef94b2a6e35a1_300=0x7f020032;
        public static final int img_594f3e41dbc65a8f84f92b72d71c55ad_300=0x7f020033;
        public static final int img_5ac756d0ec075f20a3e440509ad00c96_300=0x7f020034;
        public static final int img_5e3a1642b33353e7baea45758d44ce8e_300=0x7f020035;
        public static final int img_61e206205ef45c96a9780a63679bbe09_300=0x7f020036;
        public static final int img_64723805ef725989b58809b5d0108f29_300=0x7f020037;
        public static final int img_69417d6df7185b76bc1a2a57a5fdd289_300=0x7f020038;
        public static final int img_6c7a9a944684535cb914fa4243ca6899_300=0x7f020039;
        public static final int img_6dbb9d9d916554689569cb17311ce443_300=0x7f02003a;
        public static final int img_702b277ae9465efd913e825bb236ee96_300=0x7f02003b;
        public static final int img_7452ad63e33e53e890ba1a8145e527c1_300=0x7f02003c;
        public static final int img_80c9d6f718ae5d32934c8cc4955d968c_300=0x7f02003d;
        public static final int img_8323e51864215de7ad0bb2164575b6ce_300=0x7f02003e;
        public static final int img_8f87cce7fcda58d5a846805623df975f_300=0x7f02003f;
        public static final int img_928634cbf5475007964b89f9b5aa77f0_300=0x7f020040;
        public static final int img_92e7260ac391500691be908ba20a271a_300=0x7f020041;
        public static final int img_97cb9a73e1de5ed9afc50a748957ae5c_300=0x7f020042;
        public static final int img_9a06f9a1803e5dd7847622f6be7cc902_300=0x7f020043;
        public static final int img_9a7d344dcbbd5252828fb38d5fb14f1c_300=0x7f020044;
        public static final int img_a0d1af40d37651d283e9ce009e7008f4_300=0x7f020045;
        public static final int img_a14ade2884d351e39d4d251ad1bc8a18_300=0x7f020046;
        public static final int img_a301054f1422507f89e53ffe86f51ae9_300=0x7f020047;
        public static final int img_a5b23be41ebf5355a75134ecfdfd4db2_300=0x7f020048;
        public static final int img_a97424219b1f5ec5931cb07998af5b36_300=0x7f020049;
        public static final int img_a9d8226cd7b25b9b81ade4ef42ea4caf_300=0x7f02004a;
        public static final int img_af61f0b2253950d5957d4598d165449e_300=0x7f02004b;
        public static final int img_b193a66b415f5f19bfcd5f077c5d50f2_300=0x7f02004c;
        public static final int img_b3595332b45d5dd1b95101d6806b9953_300=0x7f02004d;
        public static final int img_b4b66af746af5abf8a0f596849f6dcf7_300=0x7f02004e;
        public static final int img_b54f155952d35734bdc9c0f236f1623d_300=0x7f02004f;
        public static final int img_b81a7de010d151e08946e17fb96f7c5e_300=0x7f020050;
        public static final int img_b81add28caa6593790ff4bae8037c032_300=0x7f020051;
        public static final int img_b9b0c191020d5cdb8d8e11d009efa533_300=0x7f020052;
        public static final int img_bfb9624ed85b5718bd16aa001bb4396d_300=0x7f020053;
        public static final int img_c26fad3c83bd566fbd539f813ff90405_300=0x7f020054;
        public static final int img_c6092aad6030551ca349eae3f2e5d96b_300=0x7f020055;
        public static final int img_cb5de26298065ff28e0702c29821bb8d_300=0x7f020056;
        public static final int img_ce21e637621c51f689e6cf62b083476f_300=0x7f020057;
        public static final int img_d2b8487317155f9c93d83881eefa6ace_300=0x7f020058;
        public static final int img_d30b1d22d2055f5f989c54ce64611cc5_300=0x7f020059;
        public static final int img_d767df3b6c185c20aa848970b2317961_300=0x7f02005a;
        public static final int img_da75f6d413945bf183c34da8d7ffab33_300=0x7f02005b;
        public static final int img_dac19972a86258d1a18085cbba04bf3c_300=0x7f02005c;
        public static final int img_dc3d50398cab5187810b670ad100aa8b_300=0x7f02005d;
        public static final int img_df348faeefdf5b57b1ba9a402dd1152c_300=0x7f02005e;
        public static final int img_e172f87a335c5a6582932d91fc4b2018_300=0x7f02005f;
        public static final int img_e1cc5aef3381524c88de9c3dada6bbdd_300=0x7f020060;
        public static final int img_e2064de4312f5a88b17e86178c0b3a9d_300=0x7f020061;
        public static final int img_e25fc16d04bc5365885ae1c602c80cc5_300=0x7f020062;
        public static final int img_e2d2949b320056a384a8bc18b3424897_300=0x7f020063;
        public static final int img_f9a3a152e07c50dfbf88fd916c260a5c_300=0x7f020064;
        public static final int img_fe0446372db85a549e49dacfd734abeb_300=0x7f020065;
        public static final int info15=0x7f020066;
        public static final int info30=0x7f020067;
        public static final int kategorien=0x7f020068;
        public static final int kategorien_active=0x7f020069;
        public static final int kategorien_button=0x7f02006a;
        public static final int klassiker=0x7f02006b;
        public static final int klassiker_active=0x7f02006c;
        public static final int klassiker_button=0x7f02006d;
        public static final int list_selector=0x7f02006e;
        public static final int list_selector_button=0x7f02006f;
        public static final int magarithas=0x7f020070;
        public static final int maintitle=0x7f020071;
        public static final int meine_bar=0x7f020072;
        public static final int meine_bar_active=0x7f020073;
        public static final int meine_bar_button=0x7f020074;
        public static final int menu_addimage=0x7f020075;
        public static final int menu_categories=0x7f020076;
        public static final int menu_rating=0x7f020077;
        public static final int menu_star=0x7f020078;
        public static final int no=0x7f020079;
        public static final int nopicture=0x7f02007a;
        public static final int orangenecke=0x7f02007b;
        public static final int recipe_title=0x7f02007c;
        public static final int recipe_title_2btn=0x7f02007d;
        public static final int row_background=0x7f02007e;
        public static final int row_background_even=0x7f02007f;
        public static final int rumhaltig=0x7f020080;
        public static final int rumhaltig_active=0x7f020081;
        public static final int rumhaltig_button=0x7f020082;
        public static final int search=0x7f020083;
        public static final int search_active=0x7f020084;
        public static final int search_button=0x7f020085;
        public static final int search_icon=0x7f020086;
        public static final int section=0x7f020087;
        public static final int shaker=0x7f020088;
        public static final int shaker_active=0x7f020089;
        public static final int shaker_button=0x7f02008a;
        public static final int share=0x7f02008b;
        public static final int share_active=0x7f02008c;
        public static final int share_button=0x7f02008d;
        public static final int shooter=0x7f02008e;
        public static final int shooter_active=0x7f02008f;
        public static final int shooter_button=0x7f020090;
        public static final int splash_logo=0x7f020091;
        public static final int star=0x7f020092;
        public static final int star_active=0x7f020093;
        public static final int star_button=0x7f020094;
        public static final int star_off=0x7f020095;
        public static final int star_off_active=0x7f020096;
        public static final int star_off_button=0x7f020097;
        public static final int star_on=0x7f020098;
        public static final int start=0x7f020099;
        public static final int title=0x7f02009a;
        public static final int top_drinks=0x7f02009b;
        public static final int top_drinks_active=0x7f02009c;
        public static final int top_drinks_button=0x7f02009d;
        public static final int vodkahaltig=0x7f02009e;
        public static final int vodkahaltig_active=0x7f02009f;
        public static final int vodkahaltig_button=0x7f0200a0;
        public static final int yes=0x7f0200a1;
        public static final int zutat_dark=0x7f0200a2;
        public static final int zutat_hightlight=0x7f0200a3;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f0a000f;
        public static final int RelativeLayout1=0x7f0a0035;
        public static final int about_homepagebutton=0x7f0a0003;
        public static final int about_licensetext=0x7f0a0005;
        public static final int about_licensetitle=0x7f0a0004;
        public static final int about_text=0x7f0a0002;
        public static final int about_title=0x7f0a0001;
        public static final int adLayout=0x7f0a004f;
        public static final int adView=0x7f0a0006;
        public static final int bar_list_group_checkbox=0x7f0a000a;
        public static final int bar_list_group_text=0x7f0a0009;
        public static final int bar_list_item_checkbox=0x7f0a000e;
        public static final int bar_list_item_description=0x7f0a000d;
        public static final int bar_list_item_text=0x7f0a000c;
        public static final int baravailmenu_add=0x7f0a0060;
        public static final int barlist_header_title=0x7f0a0008;
        public static final int barlistmenu_reset=0x7f0a0061;
        public static final int barlistmenu_show=0x7f0a0062;
        public static final int categoryDescription=0x7f0a0013;
        public static final int categoryName=0x7f0a0012;
        public static final int deleteFav=0x7f0a0063;
        public static final int dialog_picture_upload_button_cancel=0x7f0a001d;
        public static final int dialog_picture_upload_button_cc=0x7f0a0017;
        public static final int dialog_picture_upload_button_gnu=0x7f0a0018;
        public static final int dialog_picture_upload_button_save=0x7f0a001e;
        public static final int dialog_picture_upload_textfield_name=0x7f0a001b;
        public static final int emptytext=0x7f0a0025;
        public static final int group1=0x7f0a006d;
        public static final int header=0x7f0a0007;
        public static final int header_title=0x7f0a003d;
        public static final int horizontalScrollView1=0x7f0a0051;
        public static final int imageView1=0x7f0a0049;
        public static final int linearLayout1=0x7f0a0000;
        public static final int linearLayout2=0x7f0a0011;
        public static final int linearLayout3=0x7f0a0014;
        public static final int linearLayout4=0x7f0a0019;
        public static final int page_control=0x7f0a002c;
        public static final int progressBar1=0x7f0a0023;
        public static final int rating_linearlayout=0x7f0a0020;
        public static final int rating_rate=0x7f0a0022;
        public static final int ratint_ratingbar=0x7f0a0021;
        public static final int rezeptDescription=0x7f0a0028;
        public static final int rezeptLinearLayout=0x7f0a003c;
        public static final int rezeptName=0x7f0a0027;
        public static final int rezeptRating=0x7f0a005b;
        public static final int rezept_img=0x7f0a0026;
        public static final int rezept_menu_addimage=0x7f0a0066;
        public static final int rezept_menu_favorite=0x7f0a0064;
        public static final int rezept_menu_rating=0x7f0a0067;
        public static final int rezept_menu_share=0x7f0a0065;
        public static final int rezeptdetails_footer_addpicture=0x7f0a002e;
        public static final int rezeptdetails_footer_author=0x7f0a0034;
        public static final int rezeptdetails_footer_basearticle=0x7f0a0032;
        public static final int rezeptdetails_footer_copyright=0x7f0a0033;
        public static final int rezeptdetails_footer_fotostitle=0x7f0a0029;
        public static final int rezeptdetails_footer_imagecopyright=0x7f0a002d;
        public static final int rezeptdetails_footer_ratingbar=0x7f0a0030;
        public static final int rezeptdetails_footer_ratingdetails=0x7f0a0031;
        public static final int rezeptdetails_footer_ratingtitle=0x7f0a002f;
        public static final int rezeptdetails_header_description=0x7f0a0039;
        public static final int rezeptdetails_header_favorite=0x7f0a0036;
        public static final int rezeptdetails_header_schwierigkeit=0x7f0a003b;
        public static final int rezeptdetails_header_schwierigkeittitle=0x7f0a003a;
        public static final int rezeptdetails_header_share=0x7f0a0038;
        public static final int rezeptdetails_header_title=0x7f0a0037;
        public static final int rezeptdetails_image=0x7f0a002a;
        public static final int rezeptdetails_zubereitung_step=0x7f0a003e;
        public static final int rezeptdetails_zutaten_addition=0x7f0a0047;
        public static final int rezeptdetails_zutaten_avail=0x7f0a0046;
        public static final int rezeptdetails_zutaten_container=0x7f0a0041;
        public static final int rezeptdetails_zutaten_einheit=0x7f0a0043;
        public static final int rezeptdetails_zutaten_header_menge=0x7f0a0040;
        public static final int rezeptdetails_zutaten_header_title=0x7f0a003f;
        public static final int rezeptdetails_zutaten_infoimg=0x7f0a0044;
        public static final int rezeptdetails_zutaten_menge=0x7f0a0042;
        public static final int rezeptdetails_zutaten_name=0x7f0a0045;
        public static final int rezeptlist_emptytext=0x7f0a0024;
        public static final int rezeptlist_header_title=0x7f0a0010;
        public static final int scrollView1=0x7f0a005d;
        public static final int search_text=0x7f0a0048;
        public static final int splash_dialog_no=0x7f0a004e;
        public static final int splash_dialog_remember=0x7f0a004c;
        public static final int splash_dialog_yes=0x7f0a004d;
        public static final int splash_progress=0x7f0a004a;
        public static final int splash_progresstext=0x7f0a004b;
        public static final int start_allkategorien=0x7f0a0055;
        public static final int start_arrow_left=0x7f0a0054;
        public static final int start_arrow_right=0x7f0a0053;
        public static final int start_favoriten=0x7f0a0056;
        public static final int start_meinebar=0x7f0a0057;
        public static final int start_menu_about=0x7f0a006e;
        public static final int start_menu_bar=0x7f0a006c;
        public static final int start_menu_favoriten=0x7f0a0069;
        public static final int start_menu_kategorien=0x7f0a0068;
        public static final int start_menu_settings=0x7f0a006f;
        public static final int start_menu_suche=0x7f0a006a;
        public static final int start_menu_top=0x7f0a006b;
        public static final int start_search=0x7f0a0059;
        public static final int start_shaker=0x7f0a0058;
        public static final int start_top=0x7f0a005a;
        public static final int swipeView1=0x7f0a002b;
        public static final int textView1=0x7f0a0015;
        public static final int textView2=0x7f0a0016;
        public static final int textView3=0x7f0a001a;
        public static final int textView4=0x7f0a001c;
        public static final int textcontainer=0x7f0a000b;
        public static final int top=0x7f0a0050;
        public static final int topcategories=0x7f0a0052;
        public static final int tv=0x7f0a001f;
        public static final int zutat_dialog_close=0x7f0a005f;
        public static final int zutat_dialog_text=0x7f0a005e;
        public static final int zutat_dialog_title=0x7f0a005c;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int bar_list=0x7f030001;
        public static final int bar_list_group=0x7f030002;
        public static final int bar_list_item=0x7f030003;
        public static final int category=0x7f030004;
        public static final int category_list=0x7f030005;
        public static final int category_row=0x7f030006;
        public static final int dialog_picture_upload=0x7f030007;
        public static final int header=0x7f030008;
        public static final int main=0x7f030009;
        public static final int marketrating=0x7f03000a;
        public static final int rating=0x7f03000b;
        public static final int rezept_list=0x7f03000c;
        public static final int rezept_list_empty=0x7f03000d;
        public static final int rezept_row=0x7f03000e;
        public static final int rezeptdetails_footer=0x7f03000f;
        public static final int rezeptdetails_header=0x7f030010;
        public static final int rezeptdetails_list=0x7f030011;
        public static final int rezeptdetails_zubereitung_header=0x7f030012;
        public static final int rezeptdetails_zubereitung_row=0x7f030013;
        public static final int rezeptdetails_zutaten_header=0x7f030014;
        public static final int rezeptdetails_zutaten_row=0x7f030015;
        public static final int search=0x7f030016;
        public static final int splash=0x7f030017;
        public static final int splash_imagedialog=0x7f030018;
        public static final int start=0x7f030019;
        public static final int top_row=0x7f03001a;
        public static final int zutat_dialog=0x7f03001b;
    }
    public static final class menu {
        public static final int baravailmenu=0x7f090000;
        public static final int barlistmenu=0x7f090001;
        public static final int favoriten_acitivity=0x7f090002;
        public static final int rezept_activity=0x7f090003;
        public static final int start_acitivity=0x7f090004;
    }
    public static final class raw {
        public static final int rezepte=0x7f050000;
    }
    public static final class string {
        public static final int about=0x7f06000c;
        public static final int abouttext=0x7f06000d;
        public static final int addpicture=0x7f06000e;
        public static final int allcategories=0x7f060009;
        public static final int app_name=0x7f060001;
        public static final int cancel=0x7f060016;
        public static final int close=0x7f060006;
        public static final int delete_fav=0x7f06001b;
        public static final int dialog_picture_upload_button_cc=0x7f060012;
        public static final int dialog_picture_upload_button_gnu=0x7f060013;
        public static final int dialog_picture_upload_checkboxtext=0x7f060011;
        public static final int dialog_picture_upload_name=0x7f060014;
        public static final int dialog_picture_upload_name_desc=0x7f060015;
        public static final int dialog_picture_upload_title=0x7f060010;
        public static final int fotos=0x7f060007;
        public static final int hello=0x7f060000;
        public static final int licensetext=0x7f06000a;
        public static final int lizenzhinweis_start_kategorien=0x7f06000f;
        public static final int lizenzhinweise=0x7f06000b;
        public static final int loading=0x7f06001a;
        public static final int no=0x7f06001c;
        public static final int rate=0x7f060019;
        public static final int rating_title=0x7f060018;
        public static final int save=0x7f060017;
        public static final int schwierigkeit=0x7f060008;
        public static final int topcategories=0x7f060004;
        public static final int topcocktails=0x7f060005;
        public static final int visithomepage=0x7f06001e;
        public static final int yes=0x7f06001d;
        public static final int zubereitung=0x7f060002;
        public static final int zutaten=0x7f060003;
    }
    public static final class style {
        public static final int WideDialogTheme=0x7f080000;
    }
    public static final class styleable {
        /** Attributes that can be used with a de_madvertise_android_sdk_MadView.
           @see #de_madvertise_android_sdk_MadView_backgroundColor
           @see #de_madvertise_android_sdk_MadView_bannerType
           @see #de_madvertise_android_sdk_MadView_deliverOnlyText
           @see #de_madvertise_android_sdk_MadView_isTestMode
           @see #de_madvertise_android_sdk_MadView_secondsToRefresh
           @see #de_madvertise_android_sdk_MadView_textColor
           @see #de_madvertise_android_sdk_MadView_textSize
         */
        public static final int[] de_madvertise_android_sdk_MadView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#backgroundColor}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
        */
        public static final int de_madvertise_android_sdk_MadView_backgroundColor = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#bannerType}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
        */
        public static final int de_madvertise_android_sdk_MadView_bannerType = 5;
        /**
          <p>This symbol is the offset where the {@link R.attr#deliverOnlyText}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
        */
        public static final int de_madvertise_android_sdk_MadView_deliverOnlyText = 6;
        /**
          <p>This symbol is the offset where the {@link R.attr#isTestMode}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
        */
        public static final int de_madvertise_android_sdk_MadView_isTestMode = 4;
        /**
          <p>This symbol is the offset where the {@link R.attr#secondsToRefresh}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
        */
        public static final int de_madvertise_android_sdk_MadView_secondsToRefresh = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#textColor}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
        */
        public static final int de_madvertise_android_sdk_MadView_textColor = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#textSize}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
        */
        public static final int de_madvertise_android_sdk_MadView_textSize = 2;
    };
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
