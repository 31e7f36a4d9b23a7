/*
 * Defines a LitePal-backed quiz question that holds a prompt, an image or audio URL, four option
 * texts and a correct-answer letter, along with static factories that each build one hard-coded
 * question set. Every getData method allocates a new ArrayList of new instances on each call, so
 * callers can shuffle or change the result without affecting later calls. Four sets (getData,
 * getData2, getData3, getData4) pair an image URL with a prompt asking for the name of the
 * pictured instrument. The other six put an .mp3 URL in img and leave Question empty. The
 * isSingle, isJudge and isMulti checks classify a question either from Type or from which options
 * are filled.
 */
package com.tellevio.tqsyq.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport lets instances be persisted through LitePal, with the public fields
 * below as the stored columns; nothing in this class calls save or query methods itself.
 */
public class QueEntity extends LitePalSupport {
    /**
     * Question kind read by isSingle (2) and isMulti (3); the constructor never assigns it, so
     * every instance built by the factories here keeps the int default 0 and reports neither
     * single nor multi.
     */
    public int Type;
    /**
     * Number of the question within its set, and not unique across sets: getData, getData10,
     * getData7, getData8 and getData9 all start at 1, while getData2 to getData6 use 11-17, 21-28,
     * 31-38, 41-45 and 51-55.
     */
    public int ID;
    /**
     * Media URL, which is an image for the picture sets and an .mp3 clip for the audio sets; the
     * same clip URL can appear in more than one set, for example in getData10 and getData6.
     */
    public String img;
    /**
     * Prompt text; the audio sets pass an empty string here rather than null.
     */
    public String Question;
    /**
     * The four option texts, stored in the order given to the constructor; isJudge looks only at
     * the third and fourth to decide whether a question has two options, and every factory entry
     * here fills all four.
     */
    public String An1;
    public String An2;
    public String An3;
    public String An4;
    /**
     * Held as a single letter; every factory entry uses one of A, B, C or D, and this class never
     * checks the letter against the filled options.
     */
    public String AnswerTrue;//答案

    /**
     * Sets every field except Type, which stays 0; arguments are stored exactly as given, with no
     * validation, trimming or null checks.
     */
    public QueEntity(int ID, String img, String question, String an1, String an2, String an3, String an4, String answerTrue) {
        this.ID = ID;
        this.img = img;
        Question = question;
        An1 = an1;
        An2 = an2;
        An3 = an3;
        An4 = an4;
        AnswerTrue = answerTrue;
    }

    /**
     * First picture set: six questions numbered 1 to 6, each asking for the instrument shown, with
     * answers A, B, A, B, A, A.
     */
    public static List<QueEntity> getData(){
        List<QueEntity> data = new ArrayList<>();
                data.add(new QueEntity(1, "https://img0.baidu.com/it/u=2441829697,3527567401&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
                        "图中乐器名称是什么","锣","钹","喇叭","钟","A"));

        data.add(new QueEntity(2, "https://img0.baidu.com/it/u=928598867,4194340494&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=390",
                "图中乐器名称是什么","钹","锣","钟","唢呐","B"));

            data.add(new QueEntity(3, "https://img1.baidu.com/it/u=2310007307,1193989133&fm=253&fmt=auto&app=138&f=GIF?w=500&h=500",
                    "图中乐器名称是什么","三角铁","三脚架","架子鼓","唢呐","A"));

        data.add(new QueEntity(4, "https://img0.baidu.com/it/u=1688041894,1748036420&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500",
                "图中乐器名称是什么","架子鼓","铜鼓","大鼓","锣","B"));

        data.add(new QueEntity(5, "https://img2.baidu.com/it/u=3509378866,1502609455&fm=253&fmt=auto&app=138&f=JPEG?w=753&h=500",
                "图中乐器名称是什么","缶","锅","缸","铜鼓","A"));

        data.add(new QueEntity(6, "https://img0.baidu.com/it/u=3128827988,4070983979&fm=253&fmt=auto&app=138&f=JPEG?w=501&h=500",
                "图中乐器名称是什么","快板","竹板","板子","笛子","A"));
        return data;
    }
    /**
     * Audio set of five .mp3 questions numbered 1 to 5 with empty prompts; answers are A, B, D, A,
     * A.
     */
    public static List<QueEntity> getData10(){
        List<QueEntity> data = new ArrayList<>();


        data.add(new QueEntity(1, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008032414250939211_88011.mp3",
                "","电吉他","琵琶","二胡","尤克里里","A"));

        data.add(new QueEntity(2, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031915332778945_88011.mp3",
                "","手提琴","管风琴","电吉他","钢琴","B"));
        data.add(new QueEntity(3, "http://www.yisell.com/2IxLwF/yisell/ycys2020111852017888/sound/yisell_sound_2014080416132183814_66366.mp3",
                "","节拍器","牛铃","三角铁","音叉","D"));

        data.add(new QueEntity(4, "http://www.yisell.com/2IxLwF/yisell/ycys2020111852017888/sound/yisell_sound_2014081422563960124_66366.mp3",
                "","三角铁","节拍器","低架拨","牛铃","A"));
        data.add(new QueEntity(5, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031213593082580_88011.mp3",
                "","迪吉里杜管","长笛","萧","葫芦丝","A"));
        return data;
    }
    /**
     * Picture set of seven questions numbered 11 to 17; answers are A, A, C, C, D, A, B.
     */
    public static List<QueEntity> getData2(){
        List<QueEntity> data = new ArrayList<>();
        data.add(new QueEntity(11, "https://img2.baidu.com/it/u=4077565939,767260840&fm=253&fmt=auto&app=138&f=JPEG?w=499&h=327",
                "图中乐器名称是什么","古筝","钢琴","胡琴 ","琵琶","A"));

        data.add(new QueEntity(12, "https://img0.baidu.com/it/u=2735724795,2014387085&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
                "图中乐器名称是什么","琵琶 ","古筝 ","胡琴","二胡","A"));
        data.add(new QueEntity(13, "https://img0.baidu.com/it/u=204657494,800967217&fm=253&fmt=auto&app=138&f=JPG?w=500&h=546",
                "图中乐器名称是什么","琵琶","古筝","竖箜篌","胡琴","C"));

        data.add(new QueEntity(14, "https://img2.baidu.com/it/u=781917266,3674384817&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=375",
                "图中乐器名称是什么","吉他","古筝","冬不拉","琵琶","C"));

        data.add(new QueEntity(15, "https://img1.baidu.com/it/u=903634161,3051692563&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500",
                "图中乐器名称是什么","吉他","冬不拉","吉他","热瓦普","D"));
        data.add(new QueEntity(16, "https://img2.baidu.com/it/u=2943387078,2684022536&fm=253&fmt=auto&app=138&f=JPEG?w=436&h=500",
                "图中乐器名称是什么","小提琴","冬不拉","吉他","热瓦普","A"));
        data.add(new QueEntity(17, "https://img0.baidu.com/it/u=4029252280,3874489596&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
                "图中乐器名称是什么","小提琴","大提琴","吉他","尤克里里","B"));

        return data;
    }

    /**
     * Picture set of eight questions numbered 21 to 28 that reuse a small pool of option labels in
     * different orders; entries 22 and 23 even share the exact option list yet answer C and B, so
     * the correct letter is specific to each image.
     */
    public static List<QueEntity>  getData3(){
        List<QueEntity> data = new ArrayList<>();
        data.add(new QueEntity(21, "https://img1.baidu.com/it/u=1237918948,2687067899&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1000",
                "图中乐器名称是什么","大鼓","太平鼓","黄泥鼓","手鼓","A"));

        data.add(new QueEntity(22, "https://img1.baidu.com/it/u=3620637363,2124862654&fm=253&fmt=auto&app=138&f=JPEG?w=698&h=500",
                "图中乐器名称是什么","大鼓","黄泥鼓","太平鼓","手鼓","C"));
        data.add(new QueEntity(23, "https://img0.baidu.com/it/u=2321014956,132609003&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=334",
                "图中乐器名称是什么","大鼓","黄泥鼓","太平鼓","手鼓","B"));

        data.add(new QueEntity(24, "https://img1.baidu.com/it/u=517561550,1258102295&fm=253&fmt=auto&app=138&f=JPEG?w=645&h=500",
                "图中乐器名称是什么","大鼓","太平鼓","手鼓","黄泥鼓","C"));

        data.add(new QueEntity(25, "https://img0.baidu.com/it/u=4091917272,3533506165&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=445",
                "图中乐器名称是什么","大鼓","太平鼓","手鼓","拨浪鼓","D"));

        data.add(new QueEntity(26, "https://img0.baidu.com/it/u=369962823,515966516&fm=253&fmt=auto&app=138&f=JPEG?w=308&h=308",
                "图中乐器名称是什么","书鼓","太平鼓","手鼓","拨浪鼓","A"));

        data.add(new QueEntity(27, "https://img1.baidu.com/it/u=3725277271,1617882819&fm=253&fmt=auto&app=138&f=JPEG?w=736&h=500",
                "图中乐器名称是什么","腰鼓","太平鼓","手鼓","拨浪鼓","A"));

        data.add(new QueEntity(28, "https://img2.baidu.com/it/u=769497686,1936197832&fm=253&fmt=auto&app=138&f=JPEG?w=751&h=500",
                "图中乐器名称是什么","腰鼓","太平鼓","蜂鼓","拨浪鼓","C"));


        return data;
    }

    /**
     * Picture set of eight questions numbered 31 to 38; answers are A, D, A, B, D, A, B, A, and
     * entries 36 and 37 share the same option list with different answers.
     */
    public static List<QueEntity> getData4(){
        List<QueEntity> data = new ArrayList<>();

        data.add(new QueEntity(31, "https://img2.baidu.com/it/u=305374340,1396475268&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
                "图中乐器名称是什么","萧","笛子","唢呐","葫芦丝","A"));

        data.add(new QueEntity(32, "https://img1.baidu.com/it/u=2573692240,2556496588&fm=253&fmt=auto&app=138&f=JPEG?w=520&h=500",
                "图中乐器名称是什么","萧","唢呐","葫芦丝","笛子","D"));
        data.add(new QueEntity(33, "https://img1.baidu.com/it/u=3762980256,2255256830&fm=253&fmt=auto&app=138&f=JPEG?w=310&h=310",
                "图中乐器名称是什么","唢呐","萧","笛子","葫芦丝","A"));
        data.add(new QueEntity(34, "https://img0.baidu.com/it/u=2359573809,3132662043&fm=253&fmt=auto&app=138&f=JPEG?w=753&h=500",
                "图中乐器名称是什么","唢呐","葫芦丝","萧","笛子","B"));

        data.add(new QueEntity(35, "https://img0.baidu.com/it/u=1514410397,2695665153&fm=253&fmt=auto&app=138&f=GIF?w=500&h=500",
                "图中乐器名称是什么","大号","小号","口琴","萨克斯","D"));

        data.add(new QueEntity(36, "https://img0.baidu.com/it/u=1898686556,4160256374&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
                "图中乐器名称是什么","小号","大号","萨克斯","口琴","A"));

        data.add(new QueEntity(37, "https://img0.baidu.com/it/u=862389294,1783186192&fm=253&fmt=auto&app=138&f=JPEG?w=300&h=300",
                "图中乐器名称是什么","小号","大号","萨克斯","口琴","B"));
        data.add(new QueEntity(38, "https://img2.baidu.com/it/u=1034771436,4094363880&fm=253&fmt=auto&app=138&f=JPEG?w=381&h=248",
                "图中乐器名称是什么","口琴","小号","大号","萨克斯","A"));

        return data;
    }
    /**
     * Audio set of five questions numbered 41 to 45 with empty prompts; answers are C, C, A, A, A.
     */
    public static List<QueEntity> getData5(){
        List<QueEntity> data = new ArrayList<>();
        data.add(new QueEntity(41, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008030417355225297_88011.mp3",
                "","古筝","钢琴","大提琴","小提琴","C"));

        data.add(new QueEntity(42, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_200804091425072154_88011.mp3",
                "","琵琶","钢琴","木琴","古筝","C"));
        data.add(new QueEntity(43, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_200804101509172857_88011.mp3",
                "","熙塔尔琴","钢琴","小提琴","大提琴","A"));
        data.add(new QueEntity(44, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031213593082580_88011.mp3",
                "","迪吉里杜管","熙塔尔琴","三角器","萨克斯","A"));

        data.add(new QueEntity(45, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031116530565371_88011.mp3",
                "","低架拨","大鼓","手鼓","拨浪鼓","A"));

        return data;
    }
    /**
     * Audio set of five questions numbered 51 to 55 with empty prompts; every answer is A.
     */
    public static List<QueEntity> getData6(){
        List<QueEntity> data = new ArrayList<>();
        data.add(new QueEntity(51, "http://www.yisell.com/2IxLwF/yisell/ycys2020111852017888/sound/yisell_sound_2014081413322520983_66366.mp3",
                "","口琴","钢琴","胡琴","小提琴","A"));

        data.add(new QueEntity(52, "http://www.yisell.com/2IxLwF/yisell/ycys2020111852017888/sound/yisell_sound_2014081422563960124_66366.mp3",
                "","三角铁","节拍器","三角器","音叉","A"));
        data.add(new QueEntity(53, "http://www.yisell.com/2IxLwF/yisell/ycys2020111852017888/sound/yisell_sound_2014072515174730894_66366.mp3",
                "","贝斯","赛克斯","小号","军号","A"));
        data.add(new QueEntity(54, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008041014263566386_88011.mp3",
                "","手鼓","大鼓","拨浪鼓","架子鼓","A"));

        data.add(new QueEntity(55, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2007_11_10_14_19_217778.mp3",
                "","班卓琴","赛克斯","熙塔尔琴","管风琴","A"));
        return data;
    }


    /**
     * Audio set of six questions numbered 1 to 6; answers are A, C, B, A, A, A. Entries 3 and 5
     * share a clip URL, and their answers B and A both name the same label, placed at different
     * positions.
     */
    public static List<QueEntity> getData7(){
        List<QueEntity> data = new ArrayList<>();
        data.add(new QueEntity(1, "http://www.yisell.com/2IxLwF/yisell/ycys2020111852017888/sound/yisell_sound_2014081422504161479_66366.mp3",
                "","木鱼","三角铁","叮咚","手鼓","A"));

        data.add(new QueEntity(2, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031715261476307_88011.mp3",
                "","古筝","琵琶","二胡","唢呐","C"));
        data.add(new QueEntity(3, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008040717343627143_88011.mp3",
                "","小号","军号","号角","大号","B"));
        data.add(new QueEntity(4, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_200804091501427099_88011.mp3",
                "","琵琶","古筝","胡琴","手提琴","A"));

        data.add(new QueEntity(5, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008040717343627143_88011.mp3",
                "","军号","小号","大号","萨克斯","A"));
        data.add(new QueEntity(6, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_200804101502519861_88011.mp3",
                "","铜锣","铜鼓","圆号","木琴","A"));
        return data;
    }


    /**
     * Audio set of seven questions numbered 1 to 7; answers are C, A, B, A, A, A, A. Entries 1 and
     * 4 share a clip URL, and their answers C and A both name the same label at different
     * positions.
     */
    public static List<QueEntity> getData8(){
        List<QueEntity> data = new ArrayList<>();
        data.add(new QueEntity(1, "http://www.yisell.com/2IxLwF/yisell/ycys2020111852017888/sound/yisell_sound_2014072515174730894_66366.mp3",
                "","小号","军号","贝斯","赛克斯","C"));

        data.add(new QueEntity(2, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008040715210628016_88011.mp3",
                "","爵士鼓","手鼓","低架拨","熙塔尔琴","A"));
        data.add(new QueEntity(3, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031116530565371_88011.mp3",
                "","架子鼓","低架拨","铜锣","钟","B"));
        data.add(new QueEntity(4, "http://www.yisell.com/2IxLwF/yisell/ycys2020111852017888/sound/yisell_sound_2014072515174730894_66366.mp3",
                "","贝斯","萨克斯","小号","大号","A"));

        data.add(new QueEntity(5, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031915042570530_88011.mp3",
                "","钢琴","胡琴","竖琴","古筝","A"));
        data.add(new QueEntity(6, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2007_11_9_1_36_102621.mp3",
                "","安比拉琴","吉他","琵琶","古筝","A"));
        data.add(new QueEntity(7, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031213593082580_88011.mp3",
                "","迪吉里杜管","吉他","萧","长笛","A"));
        return data;
    }

    /**
     * Audio set of six questions numbered 1 to 6 with empty prompts; every answer is A.
     */
    public static List<QueEntity> getData9(){
        List<QueEntity> data = new ArrayList<>();
        data.add(new QueEntity(1, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008030417191391965_88011.mp3",
                "","大号","萨克斯","小号","笛子","A"));

        data.add(new QueEntity(2, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008031916203958857_88011.mp3",
                "","管弦乐","小号","大号","萨克斯","A"));
        data.add(new QueEntity(3, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_200803191711198381_88011.mp3\n",
                "","圆号","唢呐","赛克斯","小号","A"));
        data.add(new QueEntity(4, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008040715210628016_88011.mp3",
                "","爵士鼓","手鼓","铜鼓","大鼓","A"));

        data.add(new QueEntity(5, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008041014444783170_88011.mp3",
                "","竖琴","古筝","钢琴","胡琴","A"));
        data.add(new QueEntity(6, "http://www.yisell.com/2IxLwF/yisell/pays2020111852017888/sound/yisell_sound_2008040913591517495_88011.mp3",
                "","六弦琴","竖琴","钢琴","古筝","A"));
        return data;
    }

    /**
     * True only when Type is 2; questions built by the factories here never are, because their
     * Type stays 0.
     */
    public boolean isSingle(){
        return 2 == Type;
    }

    /**
     * Decides from the options, not from Type. TextUtils.isEmpty is true for null or zero length,
     * so a question with An3 and An4 both unset counts as a two-option judgment question. A single
     * space in either one is not empty and makes this false. Every factory entry fills all four
     * options, so this returns false for them.
     */
    public boolean isJudge(){
        return TextUtils.isEmpty(An3)&&TextUtils.isEmpty(An4);
    }

    /**
     * True only for Type 3. Because isJudge ignores Type, one question can be both judge and
     * single, and a question with Type 0 is neither single nor multi.
     */
    public boolean isMulti(){
            return 3==Type;
        }

    /**
     * Returns the stored answer letter unchanged, with no normalisation of case or whitespace.
     */
    public String getAnswerTrue() {
        return AnswerTrue;
    }

    /**
     * Overwrites the stored answer without checking it against the options; null is accepted as
     * well.
     */
    public void setAnswerTrue(String answerTrue) {
        AnswerTrue = answerTrue;
    }
}
