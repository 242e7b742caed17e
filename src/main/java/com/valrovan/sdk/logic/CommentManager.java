/*
 * Reads a tagged text block from the end of the installed APK file once, when the singleton is
 * built, and exposes that text with a validity flag. The constructor reads the trailing tag, then
 * the length byte before it, then the whole block of the derived size. It checks the block with
 * checkCommentFormat before copying the text out with readRealComment. Any read error or format
 * mismatch leaves the comment empty and invalid.
 */
package com.valrovan.sdk.logic;

import android.content.Context;

import com.valrovan.sdk.util.AndroidUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CommentManager
{
    private static final String TAG="CommentManager";

    /**
     * Its length, 3, is the fixed byte count read from the end of the file.
     */
    public static final String COMMENT_TAG="@ln";

    private static CommentManager sInstance;

    private boolean mCommentValid=false;

    private String mRealComment="";

    private CommentManager(Context context){
        // With no APK path, the instance keeps its defaults: invalid, with an empty comment.
        if(AndroidUtil.getSourceDir(context)==null){
            return;
        }

        RandomAccessFile randomAccessFile=null;
        try {
            File file=new File(AndroidUtil.getSourceDir(context));
            randomAccessFile=new RandomAccessFile(file, "r");

            byte[] ln=new byte[COMMENT_TAG.length()];
            //检查文件末尾是否为@ln标志
            long pos_ln=randomAccessFile.length()-3;
            // Reads the last three bytes and compares them as text decoded with the platform
            // default charset.
            randomAccessFile.seek(pos_ln);
            randomAccessFile.readFully(ln);
            if(!COMMENT_TAG.equals(new String(ln))){//末尾不是@ln标志
                mCommentValid=false;
                return;
            }

            //获取真正注视内容的长度
            long pos_comment_len=randomAccessFile.length()-3-1;
            randomAccessFile.seek(pos_comment_len);
            byte comment_len=randomAccessFile.readByte();

            //起始标志5字节+注释内容+}+注释长度字节+@ln
            byte[] fix_format_str=new byte[5+comment_len+1+1+3];
            // Block size is 10 bytes plus the text length; for example, a text length of 20 gives
            // a 30-byte block read starting 30 bytes before the end of the file.
            long pos_comment=randomAccessFile.length()-fix_format_str.length;
            randomAccessFile.seek(pos_comment);
            //从整体该byte[]所在位置去读取
            randomAccessFile.readFully(fix_format_str);

            //读取该byte[]之前记录的byte[]长度值
            long pos_real_len=randomAccessFile.length()-fix_format_str.length-2;
            // A second length byte sits 2 bytes before the block and must equal the whole block
            // size, which checkCommentFormat tests first.
            randomAccessFile.seek(pos_real_len);
            byte check_len=randomAccessFile.readByte();
            //检验该byte[]的格式
            //格式说明：0+@ln+{+"<CommentContent>"+}+length_comment+@ln
            if(checkCommentFormat(fix_format_str, check_len)){
                mRealComment=readRealComment(fix_format_str, comment_len);
                mCommentValid=true;
            }else{
                mCommentValid=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCommentValid=false;
        } finally{
            if(randomAccessFile!=null){
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
    }
    private boolean checkCommentFormat(byte[] fix_format_str, int check_len){
        if(fix_format_str.length!=check_len){
            return false;
        }

        // The first five bytes must equal the fixed start marker.
        if(fix_format_str[0]!=0x00){
            return false;
        }
        if(fix_format_str[1]!=0x40){
            return false;
        }
        if(fix_format_str[2]!=0x6c){
            return false;
        }
        if(fix_format_str[3]!=0x6e){
            return false;
        }
        if(fix_format_str[4]!=0x7b){
            return false;
        }

        // The closing marker sits at index length-5, just after the text; for a 30-byte block that
        // is index 25, which is 5 plus a text length of 20.
        if(fix_format_str[fix_format_str.length-3-2]!=0x7d){
            return false;
        }

        return true;
    }

    /**
     * Built once from the first context passed; later contexts are ignored and the file is not
     * read again.
     */
    public static CommentManager getsInstance(Context context) {
        if(sInstance==null){
            sInstance=new CommentManager(context);
        }
        return sInstance;
    }

    private String readRealComment(byte[] fix_format_str, int comment_len){
        byte[] real_comment=new byte[comment_len];
        // Copies the text that starts right after the 5-byte start marker and decodes it with the
        // default charset.
        System.arraycopy(fix_format_str, 5, real_comment, 0, comment_len);
        return new String(real_comment);
    }

    public String getCommentContent(){
        return mRealComment;
    }
    public boolean isValid(){
        return mCommentValid;
    }
}
